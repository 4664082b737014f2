/*
 * Tests the about screen, each time reached from the main menu by clicking its "About" button. One
 * test checks that the back button and the Android back key both return to the main menu. The
 * other clicks the five link buttons in a fixed order and checks each link that Harness.opened
 * records, by position.
 */
package com.melrifen.twister.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.Input.Keys;
import com.melrifen.twister.Harness;

public class AboutScreenTest {

	private AboutScreen openAbout () {
		// Three earlier launches is below the ten at which RatingDialogTest expects a rating
		// dialog, so none covers the menu buttons.
		Harness.launch(3);
		MainMenuScreen menu = (MainMenuScreen)Harness.game.getScreen();
		Harness.click(menu.stage, Harness.find(menu.stage, "About"));
		return (AboutScreen)Harness.game.getScreen();
	}

	@Test
	public void backButtonAndBackKeyReturnToMenu () {
		AboutScreen about = openAbout();
		// On the about screen, the button that leads back carries the text "About".
		Harness.click(about.stage, Harness.find(about.stage, "About"));
		assertTrue(Harness.game.getScreen() instanceof MainMenuScreen);
		about = openAbout();
		// The key event goes straight to the stage, the same path the Android back key takes.
		about.stage.keyDown(Keys.BACK);
		assertTrue(Harness.game.getScreen() instanceof MainMenuScreen);
	}

	/** The default platform opens links through Gdx.net and mail as a mailto link. */
	@Test
	public void linksReachThePlatform () {
		AboutScreen about = openAbout();
		// Click order fixes the index each link takes in Harness.opened, which the assertions
		// below read by position.
		for (String button : new String[] {"VISIT WEBSITE", "SEND FEEDBACK", "RATE APP", "SHARE APP", "MORE APPS"})
			Harness.click(about.stage, Harness.find(about.stage, button));
		assertEquals("http://studio.example", Harness.opened.get(0));
		assertTrue(Harness.opened.get(1).startsWith(
			"mailto:support@studio.example?subject=Twister%201.0&body=%20%0A%0A%0A----------%0A"));
		// The feedback mail body ends with the device's OS version.
		assertTrue(Harness.opened.get(1).endsWith(System.getProperty("os.version")));
		assertEquals("http://play.google.com/store/apps/details?id=com.melrifen.twister", Harness.opened.get(2));
		assertEquals("mailto:?subject=Twister&body=Check%20out%20Twister%21%20Get%20it%20on%20"
			+ "http%3A%2F%2Fplay.google.com%2Fstore%2Fapps%2Fdetails%3Fid%3Dcom.melrifen.twister", Harness.opened.get(3));
		assertEquals("http://play.google.com/store/search?q=Sample%20Studio&c=apps", Harness.opened.get(4));
		// Five buttons and five entries means each click opened exactly one link.
		assertEquals(5, Harness.opened.size);
	}
}
