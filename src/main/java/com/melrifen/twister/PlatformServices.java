package com.melrifen.twister;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;

/**
 * Android-specific functions used by game and menu screens.
 * Contains a {@link Context} object.
 */
public final class PlatformServices extends Platform {
	private Handler handler = new Handler();
	Context context;

	/** Creates new instance. */
	public PlatformServices (Context context) {
		this.context = context;
	}

	/** Returns the store page URL of this app. */
	@Override
	public final String getStoreName () {
		return "http://play.google.com/store/apps/details?id="+context.getPackageName();
	}

	/** Opens the store page of this app. */
	@Override
	public final void rateApp () {
		openUri("market://details?id="+context.getPackageName());
	}

	/** Shares text with a subject through the system chooser. */
	@Override
	public final void share (String title, String score) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, score);
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		context.startActivity(Intent.createChooser(intent, "Share"));
	}
	
	/** Opens a store search for more games. */
	@Override
	public final void showMoreApps () {
		openUri("market://search?q=Sample%20Studio&c=apps");
	}

	/** Returns the application name. */
	@Override
	public final String getAppName () {
		return context.getResources().getString(R.string.app_name);
	}

	/** Returns the application version. */
	@Override
	public final String getAppVersion () {
		return "1.0";
	}
	
	/** Shows a toast on the UI thread. */
	@Override
	public final void showToast (String text) {
		// Posted through the handler, which was created on the thread that built this object, so
		// callers from the render thread can request a toast.
		handler.post(new ToastRunner(this, text));
	}

	/** Returns device manufacturer, model and Android version. */
	@Override
	public final String getDeviceInfo () {
		return Build.MANUFACTURER+" "+Build.MODEL+"\nAndroid "+Build.VERSION.RELEASE;
	}

	/** Opens a mail application with address, subject and text. */
	@Override
	public final void sendEmail (String email, String subject, String text) {
		// Any failure to start the chooser is swallowed; nothing is reported to the caller.
		try {
			String uriString = "mailto:"+email;
			Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse(uriString));
			emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
			emailIntent.putExtra(Intent.EXTRA_TEXT, text);
			
			context.startActivity(Intent.createChooser(emailIntent, "Send Email"));
		} catch (Exception e) {
			
		}
	}
	
	/**
	 * Failures such as no app handling the market scheme are ignored, leaving the call a no-op.
	 */
	private void openUri (String uriString) {
		Uri uri = Uri.parse(uriString);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		try {
			context.startActivity(intent);
		} catch (Exception e) {
			
		}
	}
}
