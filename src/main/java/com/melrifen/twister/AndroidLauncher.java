/*
 * Starts the game on Android by passing a default backend configuration and a platform-services
 * object, bound to this activity, to the shared game.
 */
package com.melrifen.twister;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

/**
 * Start game on Android.
 */
public class AndroidLauncher extends AndroidApplication {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		PlatformServices services = new PlatformServices(this);
		initialize(new MainGame(services), config);
	}
}
