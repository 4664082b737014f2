/*
 * Plays a timed game to its end through the real screens and checks the game-over overlay: the
 * score it shows, restart and exit buttons that answer only after the overlay's fade, and the best
 * score kept under the "timed" preference. start sets an earlier best of 30 and presses New Game,
 * so each test begins on a fresh VariantGameScreen whose mode is read through reflection.
 */
package com.melrifen.twister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.melrifen.twister.board.GameMode;
import com.melrifen.twister.screens.MainMenuScreen;
import com.melrifen.twister.screens.VariantGameScreen;

public class GameOverTest {
	private InputProcessor game;
	private GameMode mode;

	/** Starts a timed game from the main menu after an earlier best of 30. */
	@Before
	public void start () throws Exception {
		Harness.keepInput();
		Harness.launch(3);
		MainGame.prefs.putLong("timed", 30);
		Harness.frames(1);
		Harness.click(Harness.stage(), Harness.find(Harness.stage(), "New Game"));
		game = Gdx.input.getInputProcessor();
		mode = Harness.mode();
	}

	/** Ends the game with the given score: the time bar is emptied through the timer's own member. */
	private Stage timeOut (long score) {
		mode.score = score;
		mode.timer.advance(-1, false);
		// The loop allows up to 600 frames, ten seconds at 60 frames a second, for the empty bar
		// to end the game.
		for (int i = 0; i < 600 && !mode.isEnded(); i++)
			Harness.frames(1); // once the new board has settled, the clock runs out
		assertTrue(mode.isEnded());
		return Harness.stage();
	}

	@Test
	public void timeOutShowsScoreAndRestartStartsNewGame () throws InterruptedException {
		Stage overlay = timeOut(20);
		Harness.find(overlay, "20");
		Harness.find(overlay, "GAME OVER");
		// The click comes after the overlay has faded in; the exit test below shows that a click
		// made before this is ignored.
		Thread.sleep(1100);
		Harness.click(overlay, Harness.withListener(overlay, "GameOverRestartListener"));
		assertSame(game, Gdx.input.getInputProcessor());
		assertFalse(mode.isEnded());
		assertEquals(0, mode.score);
		// A score of 20 stays under the best of 30, so the preference keeps its old value.
		assertEquals(30, MainGame.prefs.getLong("timed"));
	}

	@Test
	public void exitReturnsToMainMenuOnlyAfterTheFade () throws InterruptedException {
		Stage overlay = timeOut(0);
		Harness.click(overlay, Harness.withListener(overlay, "GameOverExitListener"));
		// The first click came before the fade ended, so the game screen is still showing.
		assertTrue(Harness.game.getScreen() instanceof VariantGameScreen);
		Thread.sleep(1100);
		Harness.click(overlay, Harness.withListener(overlay, "GameOverExitListener"));
		assertTrue(Harness.game.getScreen() instanceof MainMenuScreen);
	}

	@Test
	public void beatingTheBestShowsHighScoreAndKeepsIt () {
		Harness.find(timeOut(40), "HIGH SCORE!");
		assertEquals(40, MainGame.prefs.getLong("timed"));
	}

	@Test
	public void firstScoreIsNoHighScoreButIsKept () throws Exception {
		MainGame.prefs.remove("timed");
		// The key is removed before reset runs, so this game starts with no saved best.
		MainGame.showScreen(VariantGameScreen.class).reset(); // as New Game does
		Harness.find(timeOut(40), "GAME OVER");
		assertEquals(40, MainGame.prefs.getLong("timed"));
	}
}
