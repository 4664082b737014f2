/*
 * Opens a timed game, lets the board settle and presses escape, so every test starts with the
 * pause overlay open. It then checks the overlay's buttons, the keys that open and close it, the
 * sound and theme switches, and the backdrop. game holds the game screen's input processor. The
 * overlay is a separate Stage that takes over Gdx.input while open, so the processor installed
 * there shows whether the overlay is up.
 */
package com.melrifen.twister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.melrifen.twister.board.GameMode;
import com.melrifen.twister.screens.GameScreen;
import com.melrifen.twister.screens.MainMenuScreen;

public class PauseOverlayTest {
	private InputProcessor game;
	private GameMode mode;

	/** Starts a timed game from the main menu and opens the pause overlay with the escape key. */
	@Before
	public void pause () throws Exception {
		Harness.keepInput();
		Harness.launch(3);
		Harness.frames(1);
		Harness.click(Harness.stage(), Harness.find(Harness.stage(), "New Game"));
		game = Gdx.input.getInputProcessor();
		mode = Harness.mode();
		Harness.frames(120); // the new board settles; then the clock runs
		game.keyDown(Keys.ESCAPE);
		Harness.frames(1);
	}

	private void tap (String listener) {
		Harness.click(Harness.stage(), Harness.withListener(Harness.stage(), listener));
	}

	@Test
	public void pauseIconOpensOverlayAndResumeGoesOn () {
		tap("PauseResumeListener");
		assertSame(game, Gdx.input.getInputProcessor());
		// A tap on the pause icon, top right, as the gesture detector reports it.
		GameScreen screen = (GameScreen)Harness.game.getScreen();
		// The screen receives both touchDown and tap, as a gesture detector would report them; the
		// point 448, 40 lies 32 px from the right edge and 40 px from the top of the 480 by 800
		// screen.
		screen.touchDown(448f, 40f, 0, 0);
		screen.tap(448f, 40f, 1, 0);
		assertTrue(mode.isPaused());
		float elapsed = mode.elapsed;
		Harness.frames(30);
		// While paused, elapsed stays exactly the same across 30 frames; after resume it grows.
		assertEquals(elapsed, mode.elapsed, 0);
		tap("PauseResumeListener");
		assertSame(game, Gdx.input.getInputProcessor());
		Harness.frames(30);
		assertTrue(mode.elapsed > elapsed);
	}

	@Test
	public void backEscapeAndMenuKeysOpenAndCloseIt () {
		for (int key : new int[] {Keys.ESCAPE, Keys.BACK, Keys.MENU}) {
			// On each pass, the key pressed on the overlay closes it and gives input back to the
			// game, and the same key pressed on the game opens it again; each pass leaves the
			// overlay open for the next.
			Harness.stage().keyDown(key);
			assertSame(game, Gdx.input.getInputProcessor());
			assertFalse(mode.isPaused());
			game.keyDown(key);
			assertTrue(Gdx.input.getInputProcessor() instanceof Stage);
			assertTrue(mode.isPaused());
		}
	}

	@Test
	public void restartStartsNewGame () {
		mode.score = 50;
		tap("PauseRestartListener");
		// Restart zeroes the score on the same mode object and unpauses it without changing the
		// screen or the input processor.
		assertEquals(0, mode.score);
		assertFalse(mode.isPaused());
		assertSame(game, Gdx.input.getInputProcessor());
	}

	@Test
	public void exitReturnsToMainMenu () {
		tap("PauseExitListener");
		assertTrue(Harness.game.getScreen() instanceof MainMenuScreen);
	}

	@Test
	public void soundButtonTogglesSound () {
		for (boolean on : new boolean[] {false, true}) {
			// Sound is on after launch, so the first tap turns it off and the second turns it back
			// on; the preference and SoundManager.soundEnabled change together.
			tap("SoundToggleListener");
			assertEquals(on, MainGame.prefs.getBoolean("sound"));
			assertEquals(on, SoundManager.soundEnabled);
		}
	}

	@Test
	public void themeButtonSwitchesThemesBothWays () {
		Color dark = MainGame.clearColor;
		tap("ThemeToggleListener");
		assertEquals("Light", MainGame.prefs.getString("theme"));
		// Light makes clearColor the very object held as the active theme's background; switching
		// back to Dark restores a colour equal to the starting one.
		assertSame(Theme.active.background, MainGame.clearColor);
		assertNotEquals(dark, MainGame.clearColor);
		tap("ThemeToggleListener");
		assertEquals("Dark", MainGame.prefs.getString("theme"));
		assertEquals(dark, MainGame.clearColor);
	}

	@Test
	public void backdropClosesItOnlyAfterTheFade () throws InterruptedException {
		Stage overlay = Harness.stage();
		// Screen y grows downward, so 780 on the 800-high screen is near the bottom. This first
		// touch comes before the fade ends and is ignored. The same touch after 1.1 s closes the
		// overlay and unpauses the game.
		overlay.touchDown(20, 780, 0, 0); // bottom left, on the backdrop
		overlay.touchUp(20, 780, 0, 0);
		assertSame(overlay, Gdx.input.getInputProcessor());
		Thread.sleep(1100);
		overlay.touchDown(20, 780, 0, 0);
		overlay.touchUp(20, 780, 0, 0);
		assertSame(game, Gdx.input.getInputProcessor());
		assertFalse(mode.isPaused());
	}
}
