package com.melrifen.twister.board;

import com.melrifen.twister.graphics.GameRenderer;

/**
 * A "Time Trial"-like game mode.
 *
 * @see GameMode
 */
public final class TimedGameMode extends GameMode {

    // Logic

    @Override
    public final String getModeName() {
        return "timed";
    }

    public TimedGameMode() {
        // Replaces the base meter, so field initializers run before this swap.
        timer = new ProgressMeter();
    }

    /** Awards timer bonus: more points → more time, less as the game goes on. */
    @Override
    public final long awardScore(ParticleBurst burst) {
        long result = super.awardScore(burst);

        // The more points you have, the more time you earn.

        if (result > 0) timer.advance(result / (3000 + (20 * elapsed)), true);

        return result;
    }

    @Override
    public final void layoutHud(GameRenderer canvas) {
        super.layoutHud(canvas);

        // Overrides the timer position set by the base layout and leaves the score position as it
        // was.
        float bottomY = (47.628002f + canvas.viewport.getWorldHeight() * 5) / 18;

        timer.position.set(-3.113f, bottomY);
    }

}
