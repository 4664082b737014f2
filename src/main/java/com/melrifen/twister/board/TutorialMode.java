/*
 * Runs a scripted tutorial on top of GameMode. start loads a fixed blocked-cell mask and cell
 * colors, and the timer never expires. render draws the board plus instructions chosen by a step
 * counter and the current GameState. The step advances in three ways: clearMatches advances it
 * when a clear succeeds while the board is dropping, the end of a delay countdown advances it in
 * step 0, and the board timer reaching zero advances it in step 4. The delay field is shared
 * across frames: while positive it counts down, hides the tap hint and drives a fade-out of the
 * text colors. Past step 4, the screen pauses once the delay has run out.
 */
package com.melrifen.twister.board;

import com.melrifen.twister.MainGame;
import com.melrifen.twister.SaveStorage;
import com.melrifen.twister.Theme;
import com.melrifen.twister.graphics.GameRenderer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.utils.Bits;

public final class TutorialMode extends GameMode {

    /**
     * Tutorial phase: 0 teaches tap and swipe, 1 to 3 teach connecting tiles, 4 starts the falling
     * animation, and 5 or more winds up.
     */
    private int step;
    /**
     * Set in step 0 once the ring turns past 50 degrees; it is consumed when the state leaves
     * SELECTED/ROTATION, which starts the one-second delay.
     */
    private boolean hasRotated;
    /**
     * fadeIn ramps text alpha up from 0. delay is a countdown in seconds, and while it is positive
     * fadeIn is overwritten with it so the text fades out.
     */
    private float fadeIn, delay;

    /**
     * Private copies of theme colors, so rewriting their alpha each frame leaves the theme's own
     * Color objects untouched.
     */
    private Color colorMain = new Color(), colorAccent = new Color(), colorError = new Color(), colorDim = new Color();

    // Logic

    @Override
    public final String getModeName() {
        return "Tutorial";
    }

    @Override
    public final void start() {
        board.yOffset = 0.25f;

        colorMain.set(Theme.active.normal);
        colorAccent.set(Theme.getColor(0));
        colorError.set(Theme.active.error);
        colorDim.set(Theme.getColor(3));

        setState(GameState.IDLE);
        // The reset runs before blocked and cells are overwritten, so the fixed layout replaces
        // whatever the reset produced.
        board.resetBoard(false);
        board.blocked = SaveStorage.json.fromJson(Bits.class, "{bits:[-1010777740879593473,34359738367]}");
        // With dropping off, clearMatches cannot advance step 0; that step advances only through
        // the delay in render.
        board.dropping = false;

        board.cells = new int[]{4, 4, 2, 0, 2, 3, 0, 6, 4, 0, 5, 6,
                0, 5, 5, 5, 2, 0, 1, 2, 1, 1, 2, 5, 4, 4, 1, 6,
                6, 2, 1, 6, 2, 5, 2, 0, 1, 4, 6, 6, 6, 3, 2, 5,
                6, 3, 3, 6, 3, 1, 4, 0, 3, 1, 1, 6, 2, 0, 2, 5,
                4, 0, 3, 2, 5, 0, 4, 5, 2, 5, 2, 2, 1, 3, 3, 3,
                0, 0, 1, 1, 2, 0, 2, 4, 6, 0, 1, 3, 0, 5, 0, 4,
                6, 1, 0, 6, 0, 3, 3};

        step = 0;
        fadeIn = 0;
        hasRotated = false;
    }

    /**
     * No time limit.
     */
    @Override
    public final boolean tickTimer(float delta) {
        // Never reporting expiry means update never sets ENDED; the tutorial ends only by pausing
        // the screen.
        return false;
    }

    @Override
    public final boolean clearMatches() {
        // The step advances only when the base clear succeeds and dropping is on, which the second
        // layout switches on.
        if (super.clearMatches()) {
            if (board.dropping) advanceStep();

            return true;
        }

        return false;
    }

    private void advanceStep() {
        ++step;
    }

    @Override
    public final void render(GameRenderer canvas, float delta) {
        // fadeIn grows by delta and is clamped to 1 on the first frame after it reaches 1.
        if (fadeIn < 1) {
            fadeIn += delta;
        } else {
            this.fadeIn = 1f;
        }

        // Example: when the state returns to idle after rotating, delay becomes 1; about a second
        // later it reaches 0, and in step 0 the step becomes 1 and the second layout loads with
        // dropping enabled.
        if (delay > 0) {
            delay -= delta;

            if (delay <= 0) {
                delay = 0;

                if (step == 0) {
                    advanceStep();

                    board.blocked = SaveStorage.json.fromJson(Bits.class, "{bits:[-2238156800677380097,34359738339]}");
                    board.resetBoard(false);

                    board.cells = new int[]{2, 1, 6, 4, 6, 6, 6, 4, 0, 4, 0, 0,
                            1, 4, 3, 5, 4, 4, 2, 1, 0, 0, 4, 1, 4, 6,
                            1, 3, 3, 1, 1, 4, 0, 5, 2, 1, 4, 4, 0, 1,
                            3, 1, 3, 6, 5, 3, 4, 2, 5, 3, 0, 2, 4, 3,
                            5, 0, 3, 2, 3, 2, 4, 1, 6, 1, 2, 0, 4, 0,
                            0, 2, 1, 4, 6, 2, 6, 1, 1, 4, 4, 0, 1, 0,
                            2, 1, 2, 0, 2, 6, 6, 3, 5, 0, 4, 1, 0, 6,
                            4, 4, 4};

                    board.dropping = true;
                }
            }

            // Copying delay into fadeIn makes the text alpha fall toward 0 as the countdown runs.
            this.fadeIn = delay;
        }

        colorMain.a = Interpolation.fade.apply(fadeIn);
        colorDim.a = this.colorMain.a;
        colorAccent.a = this.colorMain.a;
        colorError.a = this.colorMain.a;

        // Hexagon alpha follows the fade only in steps 0, 1 and 5; in other steps it keeps its
        // last value.
        if (step < 2 || step == 5) {
            canvas.hexagon.alpha = this.colorMain.a;
        }

        board.render(canvas, delta, 1);

        this.particles.update(delta);

        switch (this.step) {
            case 0:
                // Explain tapping and swiping
                String line1 = "", line2 = "", line3 = "", line4 = "";

                switch (state) {
                    case GameState.SELECTED:
                    case GameState.ROTATION:
                        if (delay > 0) break;

                        // The tap-again hint appears only after a rotation has been registered and
                        // the touch has been released back to SELECTED.
                        if (hasRotated && state == GameState.SELECTED) {
                            line3 = "TAP AGAIN";
                            line4 = "to complete rotation";
                        }

                        line1 = "SWIPE";

                        if (state == GameState.SELECTED && !hasRotated) {
                            if (canvas.rotation.isComplete()) canvas.rotation.tint(Theme.active.normal, 1);

                            canvas.rotation.draw(0, 0.75f * board.yOffset * Board.ROW_HEIGHT, delta);
                        } else {
                            canvas.rotation.tint(Theme.active.normal, 1);

                        }

                        // A swipe counts as a rotation only when its angle magnitude exceeds 50
                        // degrees.
                        if (Math.abs(board.piece.rotationAngle) > 50) hasRotated = true;

                        canvas.tap.tint(Color.WHITE, 1);

                        line2 = "to rotate";
                        break;

                    default:
                        // Returning to idle after a rotation starts the delay that ends step 0.
                        if (hasRotated) {
                            hasRotated = false;
                            delay = 1;
                        }

                        line1 = "TAP";
                        line2 = "to select";

                        if (canvas.tap.isComplete()) canvas.tap.tint(Color.WHITE, 1);

                        if (delay <= 0 && fadeIn >= 1) {
                            canvas.tap.draw(0, 0.75f * board.yOffset * Board.ROW_HEIGHT, delta);
                        }

                        canvas.rotation.tint(Theme.active.normal, .99f);
                }

                canvas.text.drawText(0, 3.608182f, line1, colorMain, 1);
                canvas.text.drawText(0, 3.008182f, line2, colorMain, 1);

                canvas.text.drawText(0, -2.4767501f, line3, colorMain, .75f);
                canvas.text.drawText(0, -2.9767501f, line4, colorMain, .75f);
                break;

            case 1:
            case 2:
            case 3:
                // Connecting tiles
                Color color = colorMain, subjectColor;

                final String[] subjects = {"green tiles", "red tiles", "the same colors"};
                String[] messages, swipeMessage = {"TOUCH & SWIPE", "to rotate"};

                final String[] solitude = {"TAP IN CENTER", "to select"},
                        mustSwipe = {"Different rotations", "are possible"},
                        doubleTap = {"TAP AGAIN", "to complete rotation"},
                        useSelection = {"JOIN 5 OR MORE", "same-colored tiles", "to clear them"},
                        useCorrection = {"WRONG SELECTION,", "select center tiles"};

                switch (this.step) {
                    case 1:
                        subjectColor = colorDim;
                        messages = solitude;

                        // With selectedIndex 49, rotationStep 2 or 5 shows the tap-again text and
                        // any other value shows the swipe text. Selecting any other tile while in
                        // SELECTED or ROTATION shows the correction text.
                        if (board.piece.selectedIndex == 49) {
                            if (canvas.tap.isComplete()) canvas.tap.tint(Color.WHITE, 1);

                            if (board.piece.rotationStep != 5 && board.piece.rotationStep != 2)
                                messages = swipeMessage;
                            else
                                messages = doubleTap;
                        } else if (state != GameState.SELECTED && state != GameState.ROTATION) {
                            if (canvas.tap.isComplete()) canvas.tap.tint(Color.WHITE, 1);

                            if (delay <= 0) {
                                canvas.tap.draw(0, 0.75f * board.yOffset * Board.ROW_HEIGHT, delta);
                            }
                        } else {
                            color = colorError;

                            messages = useCorrection;
                        }
                        break;

                    case 2:
                        subjectColor = colorAccent;

                        messages = mustSwipe;
                        break;

                    default:
                        subjectColor = colorMain;

                        messages = useSelection;
                }

                canvas.text.drawText(0, 3.608182f, "CONNECT", colorMain, 1);
                // Maps step 1 to index 0 and step 2 to index 1, and clamps step 3 and above to
                // index 2.
                canvas.text.drawText(0, 3.008182f, subjects[this.step > 2 ? 2 : this.step - 1], subjectColor, 1);

                float textPos = -2.4767501f;
                int index = 0;

                // Only the first line can use the error color; later lines revert to colorMain and
                // are spaced 0.5 units lower each.
                for (String message : messages) {
                    canvas.text.drawText(0, textPos - (index++ * 0.5f), message, color, .75f);
                    color = colorMain;
                }

                break;

            case 4:
                // Waits for the board timer to reach zero with no delay pending, then forces
                // FALLING and moves to step 5 with a 1.2-second delay.
                if (this.board.timer == 0 && delay <= 0) {
                    this.board.setState(BoardState.FALLING);

                    delay = 1.2f;

                    advanceStep();
                }
                break;

            default:
                // Windup
                if (delay <= 0) MainGame.pauseCurrentScreen();
        }
    }

}
