package com.melrifen.twister;

import android.widget.Toast;

/**
 * Runnable object used for showing toast.
 * Posted via handler so the toast is shown on the UI thread.
 */
final class ToastRunner implements Runnable {
	private PlatformServices services;
	private String text;
	
	/** Creates new instance of ToastRunner. */
	ToastRunner (PlatformServices services, String text) {
		this.services = services;
		this.text = text;
	}

	@Override
	public void run () {
		// Runs on the thread that owns the handler, as Android requires for toasts.
		Toast.makeText(services.context, text, Toast.LENGTH_SHORT).show();
	}
}
