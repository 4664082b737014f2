package com.melrifen.twister.board;

import com.melrifen.twister.Theme;
import com.melrifen.twister.graphics.GameRenderer;
import com.badlogic.gdx.math.Vector2;

/**
 * Tracks the currently selected hex tile and its rotatable neighbor ring.
 * Handles tap-to-select (nearest valid tile), swipe-to-rotate the 6 surrounding
 * colors, and drawing of the selection.
 */
public final class TileSelector {
    /** Touch point where the current rotation started. */
    public Vector2 center = new Vector2();

    /** Grid index of the selected tile, or -1 if none. */
    int selectedIndex = -1;

    /** Cumulative rotation offset in 60° steps. */
    int rotationStep;

    /** Current in-progress touch-rotation angle in degrees. */
    float rotationAngle;

    /** Selection animation value and its start value. */
    float pulse;
    /**
     * The pulse value at selection; render divides by it to get a 0..1 ratio.
     */
    private float pulseSpeed;

    /** World position of the selected tile. */
    private Vector2 pointerPos = new Vector2();

    /** Scratch vector for distance checks. */
    private Vector2 lastPoint = new Vector2();

    /** Color values for the 6 neighbors + center at the current selection. */
    private int[] colors = new int[7];

    /** Temp buffer for color rotation. */
    private int[] tmpColors = new int[6];

    /**
     * Finds and selects the nearest selectable tile to the given touch point
     * within a hex-sized tap radius. Populates colors array with center + neighbor colors.
     *
     * @param x pointer X in world coordinates
     * @param y pointer Y in world coordinates
     * @return true if a tile was selected (false if no valid tile found)
     */
    public final boolean select(Board board, float x, float y) {
        int gx = -1, gy = -1, index = -1;
        // Tap radius: only tiles closer than 1.333 units can be picked, and each closer candidate
        // narrows it.
        float distance = 1.333f;

        // Find the closest selectable tile to the touch point.
        for (int y1 = 1; y1 < 10; ++y1) {
            // Only inner cells are candidates, so every tile checked has six neighbors inside the
            // array.
            for (int x1 = 1; x1 < 8; ++x1) {
                int index1 = Board.cellIndex(x1, y1);
                lastPoint.set(board.cellToPosition(index1));
                lastPoint.sub(x, y);
                float distance1 = lastPoint.len();
                if (distance1 < distance) {
                    boolean exposed = true;
                    // Neighbor offsets depend on column parity, because odd columns sit half a
                    // cell lower.
                    int[] neighbors = Board.neighborOffsets[index1 % Board.WIDTH % 2];

                    for (int side : Board.sideOrder[index1 % Board.WIDTH % 2]) {
                        // A tile is rejected if any neighbor is blocked or has flag bit 0x40 set.
                        if (board.blocked.get(index1 + neighbors[side]) || ((board.cells[index1 + neighbors[side]] & 0x40) != 0)) {
                            exposed = false;

                            break;
                        }
                    }

                    // Only tiles whose neighbors are all free and unflagged can be selected
                    if (exposed) {
                        distance = distance1;
                        gx = x1;
                        gy = y1;
                        index = index1;
                    }
                }
            }
        }

        lastPoint.set(gx, gy); // grid coordinates of the chosen tile

        // When nothing qualifies, the current selection and colors stay as they were.
        if (index < 0) {
            return false;
        } else {
            pointerPos.set(board.cellToPosition(index));

            selectedIndex = index;

            // Parity must come from the same index layout that neighborOffsets uses.
            int parity = selectedIndex % Board.WIDTH % 2;
            int[] neighbors = Board.neighborOffsets[parity];
            int[] order = Board.sideOrder[parity];

            for (int i = 0; i < order.length; ++i)
                colors[i] = board.cells[selectedIndex + neighbors[order[i]]];

            colors[6] = board.cells[selectedIndex]; // main color of the selected tile

            // Restarts the selection pulse animation.
            pulse = pulseSpeed = 0.2f;

            return true;
        }
    }

    /** Resets selection and rotation state. */
    public final void reset() {
        selectedIndex = -1;
        rotationAngle = 0;
        rotationStep = 0;
    }

    /** Returns the color of the i-th neighbor (0-5) or the center (6). */
    public final int colorAt(int index) {
        return colors[index];
    }

    /**
     * Applies the accumulated rotation: shifts neighbor colors by the completed 60° steps.
     * Returns true if the ring turned at least one step or the angle exceeded 15°.
     */
    public final boolean rotateColors() {
        // Rounds the swipe to the nearest whole step in 0..5. For example, -70° rounds to -1,
        // which becomes 5.
        int step = (6 + Math.round(rotationAngle / 60)) % 6;
        // rotationStep accumulates in the opposite direction and is kept within 0..5.
        rotationStep = (6 + rotationStep - step) % 6;

        // Only a positive angle above 15° counts on its own; negative swipes need a full step.
        boolean result = rotationAngle > 15;
        // The angle is consumed here, so a second call without a new swipe does nothing.
        rotationAngle = 0;

        if (step != 0) {
            System.arraycopy(colors, 0, tmpColors, 0, 6);
            for (int i = 0; i < 6; ++i)
                colors[i] = tmpColors[(6 + i - step) % 6];
            result = true;
        }

        return result;
    }

    /** Updates the rotation angle based on how far the touch has moved from its origin. */
    public final void updateAngle(float x, float y) {
        double baseAngle = Math.atan2(pointerPos.y - center.y, pointerPos.x - center.x);
        double newAngle = Math.atan2(this.pointerPos.y - y, this.pointerPos.x - x);

        // The angle is measured around the selected tile between the drag origin and the current
        // point. It is not normalized, so it can fall outside ±180°.
        rotationAngle = (float) Math.toDegrees(newAngle - baseAngle);
    }

    /**
     * Draws the selected tile and its six neighbors, rotated by the current angle,
     * plus the selection marker.
     */
    final void render(GameRenderer canvas) {
        if (selectedIndex < 0) return;

        // Grows slightly as pulse drops: 1.0 at pulse 1, up to 1.04 at pulse 0.
        final float zoom = 1.0f + 0.04f * (1 - pulse);
        canvas.hexagon.draw(this.pointerPos.x, this.pointerPos.y, Theme.getSelectedFloat(colors[6]), zoom, 0);
        // Bonus tiles get the wheel overlay.
        if ((colors[6] & Board.CELL_BONUS) != 0) {
            canvas.wheel.draw(this.pointerPos.x, this.pointerPos.y, 0, Theme.getBrightColor(colors[6]));
        }

        // draw neighbor tiles around the selected one
        for (int i = 0; i != 6; ++i) {
            final float HALF_TURN = 180;  // 180° offset
            final float THIRTY = 30;  // = half of 60°
            final float angle = (float) (Math.toRadians(rotationAngle + HALF_TURN + THIRTY + (i * 60)));
            // √3/2 is the distance between adjacent hex centers, so neighbors sit right next to
            // the center tile.
            final float length = Board.ROW_HEIGHT * zoom;
            final float x = this.pointerPos.x + (float) Math.cos(angle) * length;
            final float y = this.pointerPos.y + (float) Math.sin(angle) * length;

            canvas.hexagon.draw(x, y, Theme.getSelectedFloat(colors[i]), zoom, rotationAngle);
            if ((colors[i] & Board.CELL_BONUS) != 0) {
                canvas.wheel.draw(x, y, rotationAngle, Theme.getBrightColor(colors[i]));
            }
        }

        canvas.selection.draw(this.pointerPos, this.rotationAngle, this.pulse / this.pulseSpeed);
    }
}
