package com.melrifen.twister.board;

import com.melrifen.twister.Theme;
import com.badlogic.gdx.graphics.Color;

/**
 * Marks the tiles along a hexagonal line through a cell and emits the matching effects.
 */
public final class TileScanner {
    /** Particle angles per line direction: 30°, 90°, -30°. */
    private static final int[] directionOffsets = {30, 90, -30};

    /**
     * Scans and marks a hexagonal line, triggers cell actions, emits particles.
     *
     * @param direction line direction: -1, 0 or +1
     */
    public static void walkLine(Board board, int cx, int cy, int direction) {
        // Counts the cells marked in both directions, not counting the starting cell.
        int count = 0;

        // Scan forward
        int x = cx, y = cy;

        while (true) {
            // On this column-offset grid, a diagonal step changes the row only on odd columns,
            // while a vertical step (direction 0) always moves one row.
            y -= direction == 0 ? 1 : x % 2;
            x += direction;

            // A walk ends at the first blocked cell, so each loop stops at the board edge or a
            // gap.
            if (board.isBlocked(x, y)) break;

            int index = Board.cellIndex(x, y);
            // The MATCHED flag marks a cell as part of this line.
            board.cells[index] |= Board.MATCHED;
            board.cellActions.triggerCell(board, x, y);

            ++count;
        }

        x = cx; y = cy;

        // Scan backward
        while (true) {
            // This mirrors the forward step: moving back, the row changes only on even columns, so
            // the pair of steps cancels out.
            y += direction == 0 ? 1 : (x + 1) % 2;
            x -= direction;

            if (board.isBlocked(x, y)) break;

            int index = Board.cellIndex(x, y);
            board.cells[index] |= Board.MATCHED;
            // Unlike the forward pass, cells on the backward pass each emit a particle.
            board.listener.particles.emit(1, board.cellToPosition(index), Theme.getSelectedColor(board.cells[index]));

            board.cellActions.triggerCell(board, x, y);

            ++count;
        }

        int index = Board.cellIndex(cx, cy);
        Color color = Theme.getBrightColor(board.cells[index]);

        board.burst.add(count, board.cellToPosition(index), color);
        // direction + 1 maps -1..1 onto indexes 0..2; any other direction would go out of bounds.
        board.listener.particles.emitWithAngle(4, board.cellToPosition(index), color, directionOffsets[direction + 1], Float.NaN);
    }
}
