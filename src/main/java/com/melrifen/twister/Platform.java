package com.melrifen.twister;

import com.badlogic.gdx.Gdx;

/**
 * Platform services used by game and menu screens. These defaults need no Android: links open
 * through Gdx.net, mail goes through a mailto link and toasts go to the log.
 * {@link PlatformServices} overrides them on Android.
 */
public class Platform {

	/** Returns the store page URL of this app. */
	public String getStoreName () {
		return "http://play.google.com/store/apps/details?id=com.melrifen.twister";
	}

	/** Opens the store page of this app. */
	public void rateApp () {
		Gdx.net.openURI(getStoreName());
	}

	/** Shares text with a subject; without a share sheet it becomes a mail. */
	public void share (String title, String text) {
		// Sharing has no recipient, so an empty address is passed and the title becomes the
		// subject.
		SaveStorage.sendEmail("", title, text);
	}

	/** Opens a store search for more games. */
	public void showMoreApps () {
		Gdx.net.openURI("http://play.google.com/store/search?q=Sample%20Studio&c=apps");
	}

	/** Returns the application name. */
	public String getAppName () {
		return "Twister";
	}

	/** Returns the application version. */
	public String getAppVersion () {
		return "1.0";
	}

	/** Shows a toast; here it goes to the log. */
	public void showToast (String text) {
		Gdx.app.log("Toast", text);
	}

	/** Returns the operating system name and version. */
	public String getDeviceInfo () {
		// PlatformServices returns maker and model, a newline, then the Android release instead.
		return System.getProperty("os.name")+" "+System.getProperty("os.version");
	}

	/** Opens a mail application with address, subject and text. */
	public void sendEmail (String email, String subject, String text) {
		SaveStorage.sendEmail(email, subject, text);
	}
}
