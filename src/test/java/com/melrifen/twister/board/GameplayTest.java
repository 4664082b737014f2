/*
 * Plays the timed game and the tutorial through the screens' real input multiplexer, turning rings
 * with touch and drag events projected from board coordinates. It checks scoring, tutorial steps,
 * and saving and restoring a paused game. The helpers read each screen's private input and mode
 * fields through Harness.field, so openMode must run after every screen change before touch or
 * turn are used.
 */
package com.melrifen.twister.board;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.util.Random;

import org.junit.Test;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.melrifen.twister.Harness;
import com.melrifen.twister.MainGame;
import com.melrifen.twister.Platform;
import com.melrifen.twister.screens.MainMenuScreen;
import com.melrifen.twister.screens.TutorialScreen;
import com.melrifen.twister.screens.VariantGameScreen;

/** The timed game and the tutorial, played through the real screens' input. */
public class GameplayTest {
	/**
	 * Set by openMode; touch and turn send their events here.
	 */
	static InputProcessor input;

	static GameMode openMode () {
		input = Harness.field(Harness.game.getScreen(), "inputMultiplexer");
		return Harness.field(Harness.game.getScreen(), "game");
	}

	/** Opens a timed game through the main menu's New Game button. */
	static GameMode newGame () {
		Harness.launch(1);
		Harness.frames(60);
		Stage menu = Harness.field(Harness.game.getScreen(), "stage");
		Harness.click(menu, Harness.find(menu, "New Game"));
		return openMode();
	}

	/** Touches and releases the screen point that shows the world point. */
	static void touch (Vector2 world) {
		Vector2 p = MainGame.getRenderer().viewport.project(new Vector2(world));
		// The projected y grows upward while touch events count y from the top, hence HEIGHT minus
		// y.
		input.touchDown((int)p.x, Harness.HEIGHT - (int)p.y, 0, 0);
		input.touchUp((int)p.x, Harness.HEIGHT - (int)p.y, 0, 0);
		Harness.frames(1);
	}

	/** Taps the cell, swipes its ring by the given degrees (counter-clockwise) and taps again to complete. */
	static void turn (Board board, int cell, float degrees) {
		Vector2 center = new Vector2(board.cellToPosition(cell)), p = new Vector2();
		touch(center);
		// Seven points lie 0.8 world units from the cell centre, at 0, 1/6 up to 6/6 of the angle;
		// for -60 degrees each point is 10 degrees further. The first point is pressed, every
		// point is dragged, the last is released, and a frame runs after each.
		for (int i = 0; i <= 6; i++) {
			p.set(0.8f, 0).rotate(degrees * i / 6).add(center);
			MainGame.getRenderer().viewport.project(p);
			int x = (int)p.x, y = Harness.HEIGHT - (int)p.y;
			if (i == 0) input.touchDown(x, y, 0, 0);
			input.touchDragged(x, y, 0);
			if (i == 6) input.touchUp(x, y, 0, 0);
			Harness.frames(1);
		}
		touch(center);
	}

	/** Colours no two neighbours share, then colour 6 up column 4 from row y0 to y1. */
	static void pattern (Board board, int y0, int y1) {
		for (int i = 0; i < Board.SIZE; i++)
			board.cells[i] = (i % 9 + 2 * (i / 9)) % 6;
		for (int y = y0; y <= y1; y++)
			board.cells[Board.cellIndex(4, y)] = 6;
	}

	@Test
	public void timedGameClearsFiveScoresAndEndsWhenTimeRunsOut () {
		GameMode mode = newGame();
		assertTrue(mode instanceof TimedGameMode);
		Harness.frames(60);
		Board board = mode.board;
		// A fixed seed makes the refilled tiles the same on every run.
		board.random = new Random(1);
		pattern(board, 7, 10);
		board.cells[Board.cellIndex(3, 6)] = 6;
		// Four colour-6 tiles stand in column 4 and a fifth at (3, 6); one -60 degree step of the
		// ring around cell 49 joins them into the group of five that matches and scores 5.
		turn(board, 49, -60);
		assertEquals(BoardState.MATCHED, board.state);
		Harness.frames(90);
		assertEquals(BoardState.IDLE, board.state);
		assertEquals(5, mode.score);
		// Up to 4000 frames, about 67 seconds, which is longer than the minute a full meter takes
		// to drain.
		for (int i = 0; i < 4000 && !mode.isEnded(); i++)
			Harness.frames(1);
		assertTrue(mode.isEnded());
		assertEquals(5, MainGame.getSavedLong("timed"));
	}

	@Test
	public void tutorialPagesLeadBackToTheMenu () {
		Harness.launch(0);
		assertTrue(Harness.game.getScreen() instanceof TutorialScreen);
		TutorialMode mode = (TutorialMode)openMode();
		Harness.frames(30);
		Board board = mode.board;
		turn(board, 49, 60);
		Harness.frames(80);
		// Each turn is followed by enough frames for rotation, matching and falling to finish
		// before step is read; the last turn, on cell 50, ends the tutorial and returns to the
		// menu.
		assertEquals(1, (int)Harness.field(mode, "step"));
		turn(board, 49, -120);
		Harness.frames(60);
		assertEquals(2, (int)Harness.field(mode, "step"));
		turn(board, 58, -120);
		Harness.frames(60);
		assertEquals(3, (int)Harness.field(mode, "step"));
		turn(board, 50, 170);
		Harness.frames(150);
		assertTrue(Harness.game.getScreen() instanceof MainMenuScreen);
	}

	@Test
	public void pauseSavesTheGameAndTheNextLaunchRestoresIt () {
		GameMode mode = newGame();
		Harness.frames(120);
		mode.score = 35;
		int[] cells = mode.board.cells.clone();
		// pause writes the saved state; relaunch builds a new MainGame that reads it back into a
		// different mode object with the same cells, score and timer.
		Harness.game.pause();
		Harness.relaunch();
		assertTrue(Harness.game.getScreen() instanceof VariantGameScreen);
		GameMode restored = openMode();
		assertNotSame(mode, restored);
		assertArrayEquals(cells, restored.board.cells);
		assertEquals(35, restored.score);
		assertEquals(mode.timer.getValue(), restored.timer.getValue(), 0);
		// Below 1, so the timer had started draining during the 120 frames before the pause.
		assertTrue(restored.timer.getValue() < 1);
	}

	@Test
	public void restoreSkipsAnotherVersionAndTheMenu () {
		Harness.launch(1);
		MainGame.showScreen(VariantGameScreen.class).reset();
		Harness.game.pause();
		MainGame.platform = new Platform() {
			@Override
			public String getAppVersion () {
				return "2.0";
			}
		};
		// A save from another app version is refused; once the version matches it restores, and
		// after a pause on the main menu there is nothing restoreState accepts.
		assertFalse(MainGame.restoreState());
		MainGame.platform = new Platform();
		assertTrue(MainGame.restoreState());
		MainGame.showScreen(MainMenuScreen.class);
		Harness.game.pause();
		assertFalse(MainGame.restoreState());
	}
}
