package com.melrifen.twister.board;

import com.melrifen.twister.Theme;
import com.melrifen.twister.graphics.GameRenderer;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.math.Vector2;

/**
 * Animated score display with sqrt-weighted easing and a best-score HUD element.
 */
public final class ScoreCounter {
    private long targetScore, bestValue, displayedScore;

    private float scoreAnimTime, scoreVelocity;
    private boolean animating;

    /** Anchor position in logic units (set by layoutHud). */
    public Vector2 position = new Vector2();

    /** Sets the score to count towards; zero resets the animation. */
    public final void setScore(long value) {
        // Zero resets the display instantly instead of easing toward it.
        if (value == 0) {
            animating = true;
            scoreAnimTime = 0;
            targetScore = value;
        } else if (targetScore != value) {
            // Adds the part of the previous animation still pending, so a new score continues from
            // what is currently shown rather than jumping.
            long diff = Math.round(value - targetScore + scoreVelocity * scoreAnimTime);
            // Larger jumps animate longer, approaching 1 second: a difference of 100 takes 1 -
            // 1/10 = 0.9 s.
            float time = 1 - (1 / (((float) Math.sqrt(Math.abs(diff))) + 0.0001f));

            scoreVelocity = diff / time;
            targetScore = value;
            scoreAnimTime = time;
            animating = true;
        }
    }

    /** Sets the best score shown below the current score. */
    public final void setBest(long value) {
        bestValue = value;
    }

    /**
     * Renders the animated score and, if set, the best score with a star icon.
     */
    public final void render(GameRenderer canvas, float delta) {
        scoreAnimTime -= delta;

        if (animating) {
            if (scoreAnimTime <= 0) {
                scoreAnimTime = 0;
                animating = false;
                scoreVelocity = 0;
            }
            // The shown value approaches the target linearly and equals it once the time reaches
            // zero.
            displayedScore = Math.round(targetScore - (scoreVelocity * scoreAnimTime));
        }

        canvas.text.drawNumber(position.x, position.y - 0.05f, displayedScore, Theme.active.normal, 1.15f);

        // A best score of 0 counts as none, so that row and its star are hidden.
        if (bestValue > 0) {
            GlyphLayout layout = canvas.text.drawNumber(.12f + position.x, position.y - 0.667f, bestValue, Theme.active.best, .667f);

            canvas.star.draw(position.x - (layout.width / 2) - .07f, position.y - 0.8f, Theme.active.star);
        }
    }
}
