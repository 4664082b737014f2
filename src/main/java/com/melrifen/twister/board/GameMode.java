package com.melrifen.twister.board;

import com.melrifen.twister.MainGame;
import com.melrifen.twister.graphics.GameRenderer;
import com.badlogic.gdx.graphics.Color;

/**
 * Main gameplay state machine for Twister.
 *
 * <p>Owns the Board, HUD elements (score, timer), particle effects,
 * and floating labels. Handles touch input, tile selection, rotation,
 * scoring, and state transitions. Subclasses (TutorialMode, TimedGameMode)
 * override hooks to customize behavior.</p>
 */
public class GameMode {

    // -- State machine --
    // Game states: Idle -> Selected -> Rotation -> Idle, plus Paused and Ended
    int state = GameState.IDLE;

    /**
     * The board keeps this mode as its listener and reads particles from it, so it is built with
     * the owning mode.
     */
    public Board board = new Board(this);

    /**
     * Shows the running score and the best score, counting up toward the latest value.
     */
    private ScoreCounter scoreDisplay = new ScoreCounter();

    /** Countdown timer bar. */
    public Meter timer = new Meter();

    /** Particle effects. */
    public EffectsFacade particles = new EffectsFacade();

    /** Manages floating score/bonus labels. */
    private PopupManager labels = new PopupManager();

    /**
     * Running total for the current game; start() zeroes it and awardScore adds to it.
     */
    public long score;
    /**
     * Loaded from saved storage under getModeName() on each start.
     */
    public long bestScore;
    /**
     * Seconds the game clock has run, counted only while isActive() holds; TimedGameMode uses it
     * to shrink its time bonus.
     */
    public float elapsed;

    // Logic

    public String getModeName() {
        return "game";
    }

    /** Transitions to the given state. */
    public final void setState(int state) {
        // Setting the current state again is a no-op.
        if (state == this.state) return;
        this.state = state;
    }

    /** Resets all state and starts a fresh game. */
    public void start() {
        this.elapsed = 0;
        labels.clear();
        timer.reset(60);
        // Passing zero restarts the counter animation and resets the target to zero.
        scoreDisplay.setScore(this.score = 0);
        board.resetBoard(true);
        // The best score is read per mode name, so each mode keeps a separate record.
        scoreDisplay.setBest(bestScore = MainGame.getSavedLong(getModeName()));
    }

    /** Returns true if the game is paused. */
    public final boolean isPaused() {
        return state == GameState.PAUSED;
    }

    /** Pauses the game. */
    public final void pause() {
        setState(GameState.PAUSED);
    }

    /** Returns true if the game has ended. */
    public final boolean isEnded() {
        return state == GameState.ENDED;
    }

    /** Resets game state without starting a new game. */
    public final void reset() {
        setState(GameState.IDLE);
        // Clears any half-finished swipe angle so the next render draws the ring unrotated.
        board.piece.rotationAngle = 0;
    }

    /**
     * Advances the timer drain.
     * Subclasses override to change timer behavior.
     *
     * @param delta  time since last frame
     * @return true if the timer has expired
     */
    public boolean tickTimer(float delta) {
        // drain returns false once the meter is empty, so this result is true on expiry.
        return !timer.drain(delta);
    }

    /** True while the board is not in its idle state. */
    private boolean hasSelection() {
        return board.state != BoardState.IDLE;
    }

    /**
     * Attempts to clear matches after a rotation. Subclasses override
     * to react to the result.
     */
    public boolean clearMatches() {
        setState(GameState.IDLE);
        return board.tick(this);
    }

    /** True while the game clock is running (not paused, ended, or mid-selection). */
    private boolean isActive() {
        // A positive holdTime keeps the clock running even while paused, ended or while the board
        // is busy.
        return timer.holdTime > 0 || (!isPaused() && !isEnded() && !hasSelection());
    }

    /**
     * True only during the frame in which the game ended; every update() clears it first.
     */
    public transient boolean ended;

    /** Per-frame game logic: updates the board, drains the timer and checks end-of-game. */
    public final void update(float delta) {
        ended = false;

        if (!isPaused()) {
            board.update(this, delta);

            if (isActive() && tickTimer(delta)) {
                ended = true;
                setState(GameState.ENDED);
            }
        }
    }

    /** Per-frame rendering: draws board, HUD, and particles. Time is frozen while paused. */
    public void render(GameRenderer canvas, float delta) {
        // elapsed advances before delta is zeroed, so it still stops when isActive() is false.
        if (isActive()) elapsed += delta;

        // While paused, all animations below get zero time and stay frozen.
        if (isPaused()) delta = 0;

        timer.draw(canvas, delta);

        board.render(canvas, delta, 1);

        scoreDisplay.render(canvas, delta);

        labels.update(canvas, delta);

        particles.update(delta);
    }

    /**
     * Emits score labels and computes the points earned for a particle burst.
     */
    public long awardScore(ParticleBurst burst) {
        long score = 0;

        if (burst.hasParticles()) {
            // Points for a burst grow faster than its tile count. For example, 5 tiles give
            // round(2.4^1.4 + 2) = 5 and 10 tiles give round(14.4^1.4 + 2) = 44.
            score = Math.round(Math.pow((burst.count - 5 + 1) * 2.4, 1.4) + 2);
            // Rounds down to a multiple of 5, so the 44 above becomes 40.
            score = score / 5 * 5;
            labels.spawnAt(burst.center).appendNumber(score).setColor(burst.color);
            scoreDisplay.setScore(this.score += score);
        } else if (burst.index >= 2) {
            score = (burst.index - 1) * 50;
            labels.spawn(0, 1).setRise(0, 0.5f).appendText("×").appendNumber(burst.index).setColor(Color.WHITE).setScale(2).start(1.5f);
            labels.spawn(0, 0).setRise(0, 0.667f).appendNumber(score).setColor(Color.WHITE).setScale(1.5f).setDelay(0.25f).start(1.5f);
            scoreDisplay.setScore(this.score += score);
        }

        return score;
    }

    public void layoutHud(GameRenderer canvas) {
        // The HUD row follows the viewport height, so it stays anchored as the screen aspect
        // changes.
        float bottomY = (11.907001f + canvas.viewport.getWorldHeight() * 3) / 8;

        scoreDisplay.position.set(0, bottomY);
        timer.position.set(-(15.12f + canvas.viewport.getWorldWidth()) / 6 + .5f, bottomY);
    }

    // Input

    /** Touch-down: starts drag tracking for piece selection. */
    public final void onTouchDown(float x, float y) {
        touchStartNanos = System.nanoTime();

        // A touch that starts while the board is busy does not select anything.
        if (!hasSelection()) handleDrag(x, y);
    }

    /** Touch-move: continuous drag handling for piece selection and rotation. */
    public final void onTouchMove(float x, float y) {
        handleDrag(x, y);
    }

    /** State transition logic for touch-move: Selected -> Rotation -> drag adjustments. */
    private void handleDrag(float x, float y) {
        // Board animations take priority, so drags are ignored until the board is idle again.
        if (hasSelection()) {
            // Ignored while the board is not idle
        } else if (state == GameState.SELECTED) {
            // On the first drag after a selection, the touch point becomes the origin that
            // updateAngle measures from.
            setState(GameState.ROTATION);

            board.piece.center.set(x, y);
        } else if (state == GameState.ROTATION) {
            board.piece.updateAngle(x, y);
        } else {
            board.piece.select(board, x, y);
        }
    }

    private transient long touchStartNanos;

    /**
     * Touch-up: completes rotation (a short touch without rotation clears matches),
     * then returns to Selected while a tile is still selected.
     */
    public final void onTouchUp(float x, float y) {
        // Touches are dropped while the board animates or the game is paused, so no rotation is
        // applied.
        if (hasSelection() || isPaused()) return;

        if (state == GameState.ROTATION) {
            board.piece.updateAngle(x, y);

            // If no rotation is happened, then we consider it as a touch-up event instead of rotation event
            if (!board.piece.rotateColors()) {
                // A tap counts only if it is shorter than 300 ms, i.e. 300,000,000 ns.
                if (System.nanoTime() - touchStartNanos < 300_000_000) clearMatches();
            }
        }

        // Stays SELECTED after a touch-up while a tile is still selected; otherwise the state is
        // left unchanged.
        if (board.piece.selectedIndex > 0) setState(GameState.SELECTED);
    }
}
