package com.melrifen.twister.board;

import com.melrifen.twister.SoundEffect;
import com.melrifen.twister.SoundManager;
import com.melrifen.twister.Theme;
import com.melrifen.twister.graphics.GameRenderer;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;

import java.util.Arrays;
import java.util.Random;
import com.badlogic.gdx.utils.Bits;

/**
 * Game board logic: a grid of 9 columns and 11 rows of hexagonal cells.
 */
public final class Board {

	/**
	 * Cells are stored row by row: flat index = y * WIDTH + x, so 9 * 11 = 99 cells.
	 */
	public static final int WIDTH = 9;
	public static final int HEIGHT = 11;
	public static final int SIZE = WIDTH * HEIGHT;
	// Flat-index offsets of the six neighbours, one variant for even columns and one for odd columns.
	public static final int[][] neighborOffsets = new int[][]{
		new int[]{-WIDTH, -1, +1, +WIDTH - 1, +WIDTH, +WIDTH + 1},
		new int[]{-WIDTH - 1, -WIDTH, -WIDTH + 1, -1, +1, +WIDTH}};
	/**
	 * Column step per direction; dyOffsets gives the matching row step, selected by column parity
	 * (x % 2).
	 */
	public static final int[] dxOffsets =
			new int[]{ 0, 0,-1,+1,-1,+1 };
	public static final int[][] dyOffsets = new int[][]{
		new int[]{ 1, -1, 0, 0, 1, 1 },
		new int[]{ 1, -1, 0, 0,-1,-1 } };
	// Order in which the piece's colors are assigned to the neighborOffsets.
	static final int[][] sideOrder = new int[][]{
		new int[]{1, 0, 2, 5, 4, 3},
		new int[]{0, 1, 2, 4, 5, 3}};
	// Horizontal distance between column centers.
	private static final float CELL_WIDTH = 0.75f;

	float timer;
	float timerMax;
	int[] cells;
	public Bits blocked;
	Random random;
	float[] cellHeights;
	transient float yOffset;
	private int groupColor;
	float pendingScore;
	private int matchCount, chainCount, targetCell;

	private transient Vector2 groupCenter;
	GameMode listener;

	int state;
	boolean dropping;

	public Board () {
		this.random = new Random();
		this.piece = new TileSelector();
		this.cells = new int[SIZE];
		this.blocked = new Bits(SIZE);
		this.cellHeights = new float[SIZE];
		boardView = new BoardRenderer();
		cellActions = new CellActions();
		yOffset = -0.3f;
		burst = new ParticleBurst();
		wave = new GlProviderList();
		sparkActions = new SparkActions();

		state = BoardState.IDLE;
		dropping = false;

		cellPos = new Vector2();
		groupCenter = new Vector2();
		groupColor = -1;

		reset();
	}

	public Board (GameMode listener) {
		this();
		this.listener = listener;
	}

	public void reset () {
		resetBoard(true);
	}

	public void resetBoard (boolean initial) {
		piece.reset();

		// Fill w/random colors.
		for (int i = 0; i != cells.length; ++i)
			cells[i] = random.nextInt(Theme.getColorCount());

		state = BoardState.IDLE;

		// Keeps clearing and refilling until the starting board holds no match, so a new game
		// never opens with an automatic pop.
		do {
			scanBoard(false);
			if (burst.hasParticles())
				collapseColumns(false);
			else
				break;
		} while (true);

		setState(BoardState.SETTLING);
		// A tiny non-zero timer avoids a 0/0 in the renderer's timer / timerMax while SETTLING
		// ends on the next update.
		timer = 0.00001f;
		timerMax = 0.00001f;

		if (initial)
			// Set cell heights for animation (drop down from top, staggered).
			for (int index = 0; index != cells.length; ++index) {
				// Each cell starts above the one below it, so a column falls in order; heights
				// grow by 1 to 6.2 per row, e.g. 1 + 26/5 = 6.2 at most.
				float below = ( index < WIDTH ) ? 0.0f : cellHeights[index - WIDTH];
				cellHeights[index] = below + 1.0f + random.nextInt(27) / 5.0f;
			}

		if (initial) {
			timer = 0.2f + 0.5f;
			timerMax = 0.2f + 0.5f;
		}
	}

	/**
	 * Removes matched cells, shifting the cells above down and adding new random cells at the top.
	 */
	private void collapseColumns (boolean animate) {
		int index;

		if (animate)
			Arrays.fill(cellHeights, 0.0f);

		// Drop cells from above, filling in the holes for matched cells.

		for (int cell = 0; cell < SIZE; ++cell) {
			// A while rather than an if: the cell shifted down into this slot may itself be
			// matched and must be removed too.
			while (hasFlag(cell, MATCHED)) {
				if (animate)
					// Walks the wave's elements without acting on them.
					for (Object element : wave.glProviders) {
					}

				// Shifts the column down one row; the loop ends with index on the top row, which
				// receives the new random cell.
				for (index = cell; index + WIDTH < SIZE; index += WIDTH)
					cells[index] = cells[index + WIDTH];

				// New cell.
				cells[index] = random.nextInt(Theme.getColorCount());
				// Counts the cells removed under each bottom slot, which the renderer accumulates
				// into the column's drop distance.
				if (animate)
					cellHeights[cell] += 1;
			}
		}
	}

	public void update (GameMode listener, float delta) {
		if (piece.pulse != 0) {
			piece.pulse -= delta;
			if (piece.pulse < 0)
				piece.pulse = 0;
		}

		// Animation timing.
		timer-=delta;
		if (timer <= 0)
			timer = 0;

		switch (state) {
			case BoardState.MATCHED:
				if (timer <= 0) {
					timer = 0.35f;
					timerMax = 0.35f;
					setState(BoardState.SETTLING);
					collapseColumns(true);
				}
				break;

			case BoardState.SETTLING:
				if (timer <= 0) {
					// Score earned by sparks during the last match is added to the timer only once
					// the board has settled.
					listener.timer.advance(pendingScore, false);
					pendingScore = 0.0f;

					int pendingBonuses = cellActions.resolveQueue(this);
					scanBoard(true);

					if (burst.hasParticles()) {
						// New matches: trigger the bonus cells they hit and score them.
						cellActions.scanAll(this);
						listener.awardScore(burst);
					}
					else
						if (burst.index >= 2 + random.nextInt(3) && pendingBonuses == 0) {
							cellActions.enqueue(targetCell);
							cellActions.resolveQueue(this);
						}

					Arrays.fill(cellHeights, 0.0f);
				}

				break;

			case BoardState.ROTATING:
				// Eases from 0 to rotationStep * 60 degrees as the timer runs down; one step is
				// one sixth of a turn.
				piece.rotationAngle = piece.rotationStep * 60 * Interpolation.sine.apply(1 - timer / timerMax);

				if (timer <= 0) {
					// Now lock this into the grid.
					piece.rotateColors();
					applyPiece();
					piece.reset();

					timer = 0;
					setState(BoardState.IDLE);
				}

				break;

			default:
				break;
		}
	}

	public void render (GameRenderer renderer, float amount, float alpha) {
		boardView.draw(this, renderer, amount, 1.0f);
	}

	public Vector2 cellToPosition(int cell) {
		int x = cell % WIDTH;
		int y = cell / WIDTH;
		float ox = (x + 0.5f - WIDTH * 0.5f) * CELL_WIDTH;
		// Odd columns sit half a row lower than even ones; the HEIGHT term centres the board
		// vertically.
		float oy = yOffset + (y + 1) * ROW_HEIGHT - ((x % 2 - 0.5f) * ROW_HEIGHT + HEIGHT) * 0.5f;
		return cellPos.set(ox, oy);
	}

	public static int cellIndex(int x, int y) {
		return y * Board.WIDTH + x;
	}

	public boolean hasFlag(int index, int flag) {
		return (cells[index] & flag) != 0;
	}

	public boolean isBlocked(int bx, int by) {
		return bx < 0 || bx >= WIDTH || by < 0 || by >= HEIGHT || blocked.get(by * WIDTH + bx);
	}

	private void floodFill(int bx, int by) {
		int cell = by * WIDTH + bx;
		// Stops at the board edge, at other colors and at cells already flagged FLOOD_FILL or
		// MATCHED, which also ends the recursion.
		if (isBlocked(bx, by) || (cells[cell] & COLOR) != groupColor || hasFlag(cell, FLOOD_FILL_OR_MATCHED))
			return;

		// Flag.
		cells[cell] |= FLOOD_FILL;

		++matchCount;

		// Recurse.
		for (int index = 0; index != dxOffsets.length; ++index)
			floodFill(bx + dxOffsets[index], by + dyOffsets[bx % 2][index]);
	}

	private void evaluateCell(int by, int bx, boolean timed) {
		int count = 0;
		int offset = by * WIDTH + bx;

		// Match condition.
		groupCenter.set(0.0f, 0.0f);
		groupColor = (cells[offset]) & COLOR;
		matchCount = 0;
		floodFill(bx, by);
		groupColor = -1;

		// Every cell is evaluated, so one group is flood-filled once per member; the MATCHED flag
		// keeps later passes from reaching it again.
		if ( matchCount >= 5 ) { // Connected group of at least five cells of the same color.
			for (int index = 0; index < cells.length; ++index)
				if (hasFlag(index, FLOOD_FILL)) {
					++count;
					cells[index] |= MATCHED;
					Vector2 position = cellToPosition(index);
					groupCenter.x += position.x;
					groupCenter.y += position.y;

					if (timed)
						listener.particles.emit(1, cellToPosition(index), Theme.getSelectedColor(cells[index]));
				}

			if (count >= 5) {
				// Center of the group, used for the effects.
				groupCenter.scl(1.0f / matchCount);
				burst.addParticles(count, groupCenter.x, groupCenter.y, Theme.getBrightColor(cells[by * WIDTH + bx]));

				// Reverse the calculations from cellToPosition.
				int ax = Math.round((groupCenter.x / CELL_WIDTH - 0.5f + WIDTH * 0.5f));
				// Rounds the group center back to a grid cell; targetCell keeps its previous value
				// when the result falls off the board.
				int ay = Math.round(-yOffset + (groupCenter.y - ROW_HEIGHT + HEIGHT * 0.5f +
								   (bx % 2 - 0.5f) * ROW_HEIGHT / 2.0f) / ROW_HEIGHT);

				if (ax >= 0 && ay >= 0 && ax < WIDTH && ay < HEIGHT)
					targetCell = cellIndex(ax, ay);

				if (timed) {
					// Each cell beyond five improves the chance of a bonus: with 8 cells, count 3
					// beats nextInt(6) half the time.
					count -= 5;
					if (count > random.nextInt(6))
						cellActions.enqueue(targetCell);
				}
			}
		}

		// Clear flood fill flag.
		for (int index = 0; index != cells.length; ++index)
			cells[index] &= ~FLOOD_FILL;
	}

	private void scanBoard (boolean timed) {
		// Detect and flag matched cells.
		burst.clear();
		for (int by = 0; by < HEIGHT; ++by)
			for (int bx = 0; bx < WIDTH; ++bx)
				evaluateCell(by, bx, timed);

		// Popped anything?
		if (timed) {
			// Animate the change.
			if (burst.hasParticles()) {
				setState(BoardState.MATCHED);
				timer = 0.35f;
				timerMax = 0.35f;

				burst.index = ++chainCount;

				// The pop pitch rises by a semitone per chain step.
				float pitch = (float)Math.pow(2, (45 + chainCount - 49) / 12.0f);
				SoundManager.play(SoundEffect.pop, 1, pitch);
			} else {
				burst.index = chainCount;
				listener.awardScore(burst);

				chainCount = 0;
				setState(BoardState.IDLE);
			}
		}
	}

	// Assign cells controlled by the selector to the board.
	private void applyPiece() {
		if (piece.selectedIndex < 0)
			return;

		// Neighbour offsets depend on whether the selected cell's column is even or odd.
		int[] deltas = neighborOffsets[piece.selectedIndex % WIDTH % 2];
		int[] order = sideOrder[piece.selectedIndex % WIDTH % 2];

		for (int index = 0; index < order.length; ++index) {
			// The selected cell must not be on the border, or these offsets would leave the grid
			// or wrap to another row.
			cells[piece.selectedIndex + deltas[order[index]]] = piece.colorAt(index);
		}
	}

	public boolean tick (GameMode listener) {
		applyPiece();

		pendingScore = 0.0f;
		burst.clear();

		// Evaluate state of new tiles.
		if (piece.selectedIndex >= 0) {
			int[]
					deltas = neighborOffsets[piece.selectedIndex % WIDTH % 2],
					order = sideOrder[piece.selectedIndex % WIDTH % 2];
			int
					cell,
					rx,
					ry;

			// Search order (even): 1, 0, 2, 5, 4, 3; (odd): 0, 1, 2, 4, 5, 3;
			for (int index : order) {
				cell = piece.selectedIndex + deltas[index];
				ry 	 = cell / WIDTH;
				rx   = cell % WIDTH;
				evaluateCell(ry, rx, true);
			}

			if (burst.hasParticles()) {
				setState(BoardState.MATCHED);
				timer = 0.35f;
				timerMax = 0.35f;

				burst.index = ++chainCount;

				// The pop pitch rises by a semitone per chain step.
				float pitch = (float)Math.pow(2, (45 + chainCount - 49) / 12.0f);
				SoundManager.play(SoundEffect.pop, 1, pitch);
			} else {
				chainCount = 0;
				setState(BoardState.IDLE);
			}
		}

		if (burst.hasParticles())
			// Trigger the bonus cells hit by the new matches.
			cellActions.scanAll(this);
		else
			if (dropping) {
				// Rotate the piece back the shortest way.
				if (piece.rotationStep > 3)
					piece.rotationStep -= 6;
				if (piece.rotationStep == 0) {
					// No rotation: Set Idle.
					piece.reset();
					setState(BoardState.IDLE);
					return false;
				}

				// Animate 0.2 seconds per rotation step.
				timer = timerMax = 0.2f * Math.abs(piece.rotationStep);
				setState(BoardState.ROTATING);
				return false;
			}

		// Release the piece and report the result.
		piece.reset();
		listener.awardScore(burst);

		return true;
	}

	void setState(int state) {
		// Setting the current state again does nothing.
		if (state == this.state)
			return;

		this.state = state;
	}

	public static final int
			FLOOD_FILL    = 0b00000000_00000000_00000000_00010000,
			MATCHED       = 0b00000000_00000000_00000000_00100000,
			FLOOD_FILL_OR_MATCHED      = 0b00000000_00000000_00000000_00110000,
			CELL_BONUS    = 0b00000000_00000000_00000000_10000000,

			COLOR         = 0x0000000F; // Low bits hold the color index.

	// Vertical distance between rows.
	public static final float
			ROW_HEIGHT = 0.8660254f;

	public TileSelector piece;
	CellActions cellActions;
	transient ParticleBurst burst;
	private GlProviderList wave;
	private SparkActions sparkActions;
	private BoardRenderer boardView;
	private Vector2 cellPos;
}
