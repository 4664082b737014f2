package com.melrifen.twister;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Start game on a desktop: libGDX's desktop backend stands in for the Android device's GL surface.
 * The game keeps its default platform services.
 */
public class DesktopLauncher {
	public static void main (String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Twister");
		// The 480 by 800 window matches the screen size Harness renders its headless tests at.
		config.setWindowedMode(480, 800);
		new Lwjgl3Application(new MainGame(), config);
	}
}
