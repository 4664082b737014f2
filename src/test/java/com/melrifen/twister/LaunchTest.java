/*
 * Checks which screen the first render after loading lands on, and that each launch adds one to
 * the "launches" preference: with no earlier launches the tutorial opens, and with three the main
 * menu opens.
 */
package com.melrifen.twister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.melrifen.twister.screens.MainMenuScreen;
import com.melrifen.twister.screens.TutorialScreen;

public class LaunchTest {

	@Test
	public void firstLaunchOpensTutorialAndCountsIt () {
		MainGame game = Harness.launch(0);
		assertTrue(game.getScreen() instanceof TutorialScreen);
		assertEquals(1, MainGame.prefs.getLong("launches"));
	}

	@Test
	public void laterLaunchOpensMainMenu () {
		MainGame game = Harness.launch(3);
		assertTrue(game.getScreen() instanceof MainMenuScreen);
		assertEquals(4, MainGame.prefs.getLong("launches"));
	}
}
