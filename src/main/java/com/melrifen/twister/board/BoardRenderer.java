package com.melrifen.twister.board;

import com.melrifen.twister.Theme;
import com.melrifen.twister.graphics.GameRenderer;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;

import java.util.Arrays;

/**
 * This is the drawer class for the game board.
 */
public final class BoardRenderer {

	private Vector2 scratch;
	private float[] columnOffsets;

	public BoardRenderer () {
		scratch = new Vector2();
		columnOffsets = new float[Board.WIDTH];
	}

	void draw (Board board, GameRenderer renderer, float alpha, float scale) {
		renderer.wheel.update(alpha);

		int
				index = 0,
				di = 0;

		// Accumulated drop offsets per column.
		Arrays.fill(columnOffsets, 0.0f);

		// Drop animation progress.
		float progression = Interpolation.pow2Out.apply(
				board.timer / board.timerMax);

		for (int y = 0; y != Board.HEIGHT; ++y)
			for (int x = 0; x != Board.WIDTH; ++x, ++index) {
				// Index advances with x and y, so it always equals y * WIDTH + x.
				if (board.blocked.get(index))
					continue;

				if (index == board.piece.selectedIndex)
					continue;

				// Cells covered by the current piece are drawn with the piece.
				boolean
						hole =
							   board.piece.selectedIndex >= 0 &&
							   di < Board.neighborOffsets[board.piece.selectedIndex % Board.WIDTH % 2].length &&
					           index == board.piece.selectedIndex + Board.neighborOffsets[board.piece.selectedIndex % Board.WIDTH % 2][di];
				if (hole) {
					++di;
					continue;
				}

				// Shift the cell up by the drop heights accumulated in its column.
				scratch.set(board.cellToPosition(index));
				// Offsets accumulate up the column, so cells above a removed cell start higher and
				// fall further.
				columnOffsets[x] += board.cellHeights[index] * progression;

				// Unmatched cell.
				if (!board.hasFlag(index, Board.MATCHED))
					renderer.hexagon.draw(
								  scratch.x, scratch.y + Board.ROW_HEIGHT * columnOffsets[x],
								  Theme.getColorFloat(board.cells[index]),
								  scale, 0.0f);

				// Bonus cell.
				if (board.hasFlag(index, Board.CELL_BONUS)) {
					renderer.wheel.draw(
							   scratch.x, scratch.y + Board.ROW_HEIGHT * columnOffsets[x], 0.0f,
							Theme.getBrightColor(board.cells[index]));
				}
			}

		board.piece.render(renderer);
	}
}
