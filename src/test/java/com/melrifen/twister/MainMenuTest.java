/*
 * Drives the main menu's buttons and keys through its stage; Harness.keepInput lets the tests find
 * the stage that the game routes input to. Each button test changes state on the screen it opens,
 * pauses back to the menu and chooses the button again, which shows the screen is reset rather
 * than resumed.
 */
package com.melrifen.twister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.utils.Array;
import com.melrifen.twister.board.GameMode;
import com.melrifen.twister.board.TimedGameMode;
import com.melrifen.twister.screens.AboutScreen;
import com.melrifen.twister.screens.MainMenuScreen;
import com.melrifen.twister.screens.TutorialScreen;
import com.melrifen.twister.screens.VariantGameScreen;

public class MainMenuTest {

	@Before
	public void launch () {
		Harness.keepInput();
		Harness.launch(3);
	}

	/** Taps the button with the text on the current screen, once it has been laid out by a frame. */
	private static void choose (String text) {
		Harness.frames(1);
		Harness.click(Harness.stage(), Harness.find(Harness.stage(), text));
	}

	@Test
	public void newGameOpensFreshTimedGame () throws Exception {
		choose("New Game");
		assertTrue(Harness.game.getScreen() instanceof VariantGameScreen);
		GameMode mode = Harness.mode();
		assertTrue(mode instanceof TimedGameMode);
		mode.score = 50;
		// After this pause the menu stage is the input processor again, which lets the next choose
		// find New Game on it.
		MainGame.pauseCurrentScreen();
		choose("New Game");
		assertEquals(0, Harness.mode().score);
	}

	@Test
	public void howToPlayOpensFreshTutorial () throws Exception {
		choose("How to play?");
		assertTrue(Harness.game.getScreen() instanceof TutorialScreen);
		Harness.mode().board.blocked.clear();
		MainGame.pauseCurrentScreen();
		choose("How to play?");
		// The blocked set emptied above is full again, so How to play? starts the tutorial over.
		assertFalse(Harness.mode().board.blocked.isEmpty());
	}

	@Test
	public void aboutOpensAboutScreenAndBackReturns () {
		choose("About");
		assertTrue(Harness.game.getScreen() instanceof AboutScreen);
		choose("About"); // the header's back button
		assertTrue(Harness.game.getScreen() instanceof MainMenuScreen);
	}

	@Test
	public void backTwiceWithinFourSecondsExits () throws InterruptedException {
		final Array<String> toasts = new Array<String>();
		MainGame.platform = new Platform() {
			@Override
			public void showToast (String text) {
				toasts.add(text);
			}
		};
		Harness.stage().keyDown(Keys.BACK);
		// Timeline: BACK shows the toast. After 4.1 s, ESCAPE acts as a new first press and shows
		// the toast again. The BACK that follows within 150 ms counts as a repeat and shows a
		// third toast. After 200 ms more, the next BACK is a real second press and exits.
		assertEquals("Press BACK again to exit", toasts.peek());
		Thread.sleep(4100); // too late: counts as a first press again
		Harness.stage().keyDown(Keys.ESCAPE);
		Harness.stage().keyDown(Keys.BACK); // under 150 ms: a repeat, not a second press
		assertEquals(3, toasts.size);
		assertFalse(Harness.exited);
		Thread.sleep(200);
		Harness.stage().keyDown(Keys.BACK);
		assertTrue(Harness.exited);
	}
}
