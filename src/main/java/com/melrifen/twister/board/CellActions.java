package com.melrifen.twister.board;

import com.melrifen.twister.SoundEffect;
import com.melrifen.twister.SoundManager;
import com.melrifen.twister.Theme;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.IntSet;

/**
 * Places and triggers bonus cells on the board.
 */
public final class CellActions {

	private IntSet pending;
	private BurstFx burstFx;
	private TileScanner pushFx;
	private Vector2 lastPos;
	private float lastSpark;

	public CellActions () {
		pending = new IntSet(16);
		burstFx = new BurstFx();
		pushFx = new TileScanner();
		lastPos = new Vector2();
	}

	public void enqueue (int index) {
		pending.add(index);
	}

	/**
	 Places the queued bonus cells on the board.
	 @return The number of bonuses placed.
	 */
	public int resolveQueue (Board board) {
		int actions = 0;

		while (pending.size > 0) {
			int index = pending.first();
			pending.remove(index);

			// Cell already holds a bonus: move to a free neighbour.
			if (board.hasFlag(index, Board.CELL_BONUS)) {
				// Tries the six neighbours in order and moves the bonus to the first free one on
				// the board.
				for (int offset : Board.neighborOffsets[index % Board.WIDTH % 2])
				{
					int target = index + offset;
					if (Math.abs(target % Board.WIDTH - index % Board.WIDTH) <= 1 &&
						!board.isBlocked(target % Board.WIDTH, target / Board.WIDTH) &&
						!board.hasFlag(index + offset, Board.CELL_BONUS)) {
						index += offset;
						break;
					}
				}

				// All neighbours already hold a bonus, so this one is dropped.
				if (board.hasFlag(index, Board.CELL_BONUS))
					continue;
			}

			// Mark the bonus.
			board.cells[index] |= Board.CELL_BONUS;
			board.listener.particles.emit(3, board.cellToPosition(index), Theme.getSelectedColor(board.cells[index]));

			// Sound.
			SoundManager.play(SoundEffect.bonus);
			++actions;
		}

		return actions;
	}

	public void scanAll (Board board) {
		// Trigger every matched bonus cell.
		for (int by = 0; by < Board.HEIGHT; ++by)
			for (int bx = 0; bx < Board.WIDTH; ++bx) {
				if (board.isBlocked(bx, by))
					continue;
				triggerCell(board, bx, by);
			}
	}

	/**
	 Fires a matched bonus cell: it either sends a spark to the timer, blasts its neighbours or clears a line.
	 */
	public void triggerCell (Board board, int bx, int by) {
		int lastIndex;
		int count = 0;

		int index = Board.cellIndex(bx, by);
		// Only cells both matched and holding a bonus fire; the bonus is cleared first so the same
		// cell cannot fire twice.
		if (board.hasFlag(index, Board.MATCHED) && board.hasFlag(index, Board.CELL_BONUS)) {
			board.cells[index] &= ~Board.CELL_BONUS; // Erase.

			float ratio;
			Meter meter = board.listener.timer;
			ratio = meter.getValue();

			// At most one spark per elapsed value, more likely the lower the timer is.
			if (lastSpark != board.listener.elapsed &&
				ratio < 0.7f &&
				board.random.nextFloat() < Math.sqrt(Math.abs(1.0f - ratio)) * 0.2f) {
				// Power-up the timer by a slight margin.
				lastSpark = board.listener.elapsed;
				board.pendingScore += 0.15f;

				// The spark starts at the cell.
				lastPos.set(board.cellToPosition(index));

				// Launch the particles.
				Color bright = Theme.getBrightColor(board.cells[index]);
				float angle = (float)Math.toDegrees( Math.atan2( meter.position.y - lastPos.y, meter.position.x - lastPos.x ) );
				float dx = meter.position.x - lastPos.x;
				float dy = meter.position.y - lastPos.y;
				float dist = (float)Math.sqrt(dy * dy + dx * dx);
				// Lifetime grows slightly faster than the distance, so a spark reaches the meter
				// far away before it fades.
				float maxLifetime = (float)Math.pow( dist, 1.1f ) / 0.7f - 0.5f;

				board.listener.particles.emitWithAngle(5, lastPos, bright, angle, maxLifetime);

				// Sound.
				SoundManager.play (SoundEffect.magic);
			} else
			switch (board.random.nextInt(3)) {
			case 1:
			default:
			case 0: { // blast
				lastIndex = Board.cellIndex(bx, by);

				for (int dir = 0; dir < Board.dxOffsets.length; ++dir) {
					int nx = bx + Board.dxOffsets[dir];
					int ny = by + Board.dyOffsets[bx % 2][dir];
					if (!board.isBlocked(nx, ny)) {
						int fill = Board.cellIndex(nx, ny);
						if (!board.hasFlag(fill, Board.MATCHED)) {
							board.cells[fill] |= Board.MATCHED;
							// Triggers the neighbour just matched, so a bonus it holds fires too;
							// one the scan has passed would otherwise never fire.
							board.cellActions.triggerCell(board, nx, ny);
							++count;
						}
					}
				}

				Color bright = Theme.getSelectedColor(board.cells[lastIndex]);
				board.burst.add(count, board.cellToPosition(lastIndex), bright);

				board.listener.particles.emit(2, board.cellToPosition(lastIndex), bright);

				// Sound.
				SoundManager.play (SoundEffect.explosion);
				break;
			}
			case 2: { // line
				TileScanner.walkLine(board, bx, by, board.random.nextInt(3) - 1);

				// Sound.
				SoundManager.play (SoundEffect.woosh);
				break;
			}
			}
		}
	}
}
