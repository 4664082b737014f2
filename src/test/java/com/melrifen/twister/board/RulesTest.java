/*
 * Exercises board and mode rules directly, without screens: match detection by group size, ring
 * rotation in whole steps, scoring with its time bonus, the meter's drain and fill, bonus cells,
 * and renderer details for particles and bevels. Each test launches the game first so assets and
 * MainGame.getRenderer exist, then drives Board.update or the parts' own methods by hand.
 */
package com.melrifen.twister.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Random;

import org.junit.Test;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.Array;
import com.melrifen.twister.Harness;
import com.melrifen.twister.MainGame;
import com.melrifen.twister.SoundManager;
import com.melrifen.twister.graphics.GameRenderer;

/** The rules the timed game rests on. */
public class RulesTest {

	/**
	 * Loads the sounds before the mode plays any, starts the mode and runs one board update with a
	 * delta of 1.
	 */
	static GameMode start (GameMode mode) {
		SoundManager.loadSounds();
		mode.start();
		mode.board.update(mode, 1);
		return mode;
	}

	/**
	 * Forcing SETTLING with its timer at zero makes one update with zero delta scan the cells
	 * exactly as the test set them.
	 */
	static void settle (GameMode mode) {
		mode.board.setState(BoardState.SETTLING);
		mode.board.timer = 0;
		mode.board.update(mode, 0);
	}

	@Test
	public void fiveConnectedTilesClearButFourDoNot () {
		Harness.launch(1);
		GameMode mode = start(new GameMode());
		GameplayTest.pattern(mode.board, 6, 8);
		mode.board.cells[Board.cellIndex(3, 6)] = 6;
		settle(mode);
		// Column 4 rows 6 to 8 plus (3, 6) make four connected colour-6 tiles, which is not
		// enough, so the board stays idle.
		assertEquals(BoardState.IDLE, mode.board.state);
		mode.board.cells[Board.cellIndex(4, 9)] = 6;
		settle(mode);
		// Adding (4, 9) makes five, and all five enter the burst and carry the MATCHED flag.
		assertEquals(BoardState.MATCHED, mode.board.state);
		assertEquals(5, mode.board.burst.count);
		assertTrue(mode.board.hasFlag(Board.cellIndex(3, 6), Board.MATCHED));
	}

	@Test
	public void rotateColorsTurnsTheRingByWholeSteps () {
		Harness.launch(1);
		Board board = start(new GameMode()).board;
		TileSelector piece = board.piece;
		assertTrue(piece.select(board, board.cellToPosition(49).x, board.cellToPosition(49).y));
		int[] ring = new int[6];
		for (int i = 0; i < 6; i++)
			ring[i] = piece.colorAt(i);
		piece.rotationAngle = 70;
		assertTrue(piece.rotateColors());
		// The asserted values fit 60-degree steps kept modulo 6 across calls: 70 degrees leaves
		// step 5, a further -130 leaves step 1, and colorAt(i) then reads ring[(i + 1) % 6].
		assertEquals(5, piece.rotationStep);
		piece.rotationAngle = -130;
		assertTrue(piece.rotateColors());
		assertEquals(1, piece.rotationStep);
		for (int i = 0; i < 6; i++)
			assertEquals(ring[(i + 1) % 6], piece.colorAt(i));
		piece.rotationAngle = 20;
		assertTrue(piece.rotateColors());
		piece.rotationAngle = -20;
		// After 20 degrees rotateColors still reports true and after -20 it reports false; the
		// colours end up where the earlier turns left them.
		assertFalse(piece.rotateColors());
		assertEquals(ring[1], piece.colorAt(0));
	}

	@Test
	public void awardScoreGrowsWithTilesAndChainsAndBuysTime () {
		Harness.launch(1);
		GameMode mode = start(new TimedGameMode());
		mode.timer.value = 0.5f;
		ParticleBurst burst = new ParticleBurst();
		burst.addParticles(5, 0, 0, Color.RED);
		// Five tiles score 5 and set a hold on the timer.
		assertEquals(5, mode.awardScore(burst));
		assertTrue(mode.timer.holdTime > 0);
		burst.addParticles(5, 0, 0, Color.RED);
		// The second call adds five more particles to the same burst, so ten tiles score 40.
		assertEquals(40, mode.awardScore(burst));
		burst.clear();
		burst.index = 3;
		assertEquals(100, mode.awardScore(burst));
		burst.index = 1;
		assertEquals(0, mode.awardScore(burst));
		// Running total: 5 + 40 + 100 + 0 = 145; an empty burst at index 3 scores 100, and at
		// index 1 it scores 0.
		assertEquals(145, mode.score);
		mode.start();
		// Starting again clears the popup labels left by the awards.
		assertEquals(0, ((Array<?>)Harness.field(Harness.field(mode, "labels"), "popups")).size);
	}

	@Test
	public void meterDrainsOverAMinuteAndFillsOnAdvance () {
		Meter meter = new Meter();
		meter.reset(0);
		// After reset(0) the meter is full; 30 seconds of drain leave half, so a full meter lasts
		// a minute.
		assertTrue(meter.drain(30));
		assertEquals(0.5f, meter.getValue(), 1e-5f);
		assertEquals(0.6f, meter.advance(0.1f, false), 1e-5f);
		meter.advance(0.5f, true);
		assertEquals(0.4f, meter.holdTime, 1e-5f);
		meter.drain(0.25f);
		meter.drain(0.25f);
		assertEquals(1, meter.getValue(), 1e-5f);
		// advance returns the new value and caps it at 1; drain returns false once the meter is
		// empty.
		assertEquals(1, meter.advance(2, false), 0);
		assertFalse(meter.drain(60));
	}

	/**
	 * A Random whose nextFloat always returns f and whose nextInt returns n % bound, so the test
	 * picks each bonus outcome.
	 */
	static class Fixed extends Random {
		float f;
		int n;

		@Override
		public float nextFloat () {
			return f;
		}

		@Override
		public int nextInt (int bound) {
			return n % bound;
		}
	}

	@Test
	public void bonusCellsSparkBlastOrClearALine () {
		Harness.launch(1);
		GameMode mode = start(new TimedGameMode());
		Board board = mode.board;
		Fixed random = new Fixed();
		board.random = random;
		int cell = Board.cellIndex(4, 5);
		mode.elapsed = 1;
		mode.timer.value = 0.5f;
		// Each pass resets the board, marks the same cell as a matched bonus and triggers it; the
		// trigger clears the bonus flag every time. With f = 0 the result is 0.15 pending score
		// and no burst. With f = 1, n = 0 gives a burst of 6 and n = 2 a burst of 8.
		for (int n = 0; n < 3; n++) {
			GameplayTest.pattern(board, 0, -1);
			board.burst.clear();
			board.cells[cell] |= Board.CELL_BONUS | Board.MATCHED;
			random.f = n == 0 ? 0 : 1;
			random.n = 2 * n - 2;
			board.cellActions.triggerCell(board, 4, 5);
			assertFalse(board.hasFlag(cell, Board.CELL_BONUS));
			assertEquals(n == 0 ? 0.15f : 0, board.pendingScore, 0);
			assertEquals(new int[] {0, 6, 8}[n], board.burst.count);
			board.pendingScore = 0;
		}
		// These cells lie far from (4, 5), which shows the triggered effects reach across the
		// board.
		assertTrue(board.hasFlag(Board.cellIndex(8, 3), Board.MATCHED));
		assertTrue(board.hasFlag(Board.cellIndex(0, 7), Board.MATCHED));
	}

	@Test
	public void aBonusOnATakenCellMovesToANeighbourInItsOwnRows () {
		Harness.launch(1);
		Board board = start(new TimedGameMode()).board;
		board.cells[Board.cellIndex(0, 4)] |= Board.CELL_BONUS;
		board.cells[Board.cellIndex(0, 5)] |= Board.CELL_BONUS;
		board.cellActions.enqueue(Board.cellIndex(0, 5));
		// Both (0, 4) and (0, 5) hold a bonus; resolving the queued (0, 5) returns 1 and puts the
		// bonus on (1, 5), not on (8, 4).
		assertEquals(1, board.cellActions.resolveQueue(board));
		assertFalse(board.hasFlag(Board.cellIndex(8, 4), Board.CELL_BONUS));
		assertTrue(board.hasFlag(Board.cellIndex(1, 5), Board.CELL_BONUS));
	}

	@Test
	public void particlesKeepTheirScaleWhenReusedOrTinted () {
		Harness.launch(1);
		GameRenderer renderer = MainGame.getRenderer();
		ParticleEffect effect = renderer.triangles.spawn(0, 0, Color.RED, 1, Float.NaN, Float.NaN);
		float size = effect.getEmitters().first().getXScale().getHighMax();
		renderer.triangles.update(100);
		effect = renderer.triangles.spawn(0, 0, Color.RED, 1, Float.NaN, Float.NaN);
		// update(100) finishes the first effect, so this spawn reuses it; its scale must match the
		// first spawn's within 1%.
		assertEquals(size, effect.getEmitters().first().getXScale().getHighMax(), size / 100);
		ParticleEffect shower = Harness.field(renderer.shower, "effect");
		size = shower.getEmitters().first().getXScale().getHighMax();
		renderer.shower.tint(Color.RED, 1);
		renderer.shower.tint(Color.RED, 1);
		// Tinting the shower twice leaves its scale as it was.
		assertEquals(size, shower.getEmitters().first().getXScale().getHighMax(), size / 100);
	}

	@Test
	public void cellBevelsRegainFullAlphaAfterAFade () {
		Harness.launch(1);
		GameRenderer renderer = MainGame.getRenderer();
		renderer.hexagon.showBevel = true;
		renderer.hexagon.alpha = 0.5f;
		MainGame.batch.begin();
		renderer.hexagon.draw(0, 0, Color.WHITE.toFloatBits(), 1, 0);
		renderer.refresh();
		renderer.hexagon.draw(0, 0, Color.WHITE.toFloatBits(), 1, 0);
		MainGame.batch.end();
		// The first draw uses alpha 0.5; after refresh, the next draw leaves the bevel sprite's
		// alpha at exactly 1.
		assertEquals(1, Harness.<Sprite>field(renderer.hexagon, "bevelSprite").getColor().a, 0);
	}
}
