package com.melrifen.twister.board;

/**
 * Int constants for GameMode.state. The values must stay distinct, because states are compared
 * with ==.
 */
final class GameState {
    /** Default state — no tile selected, ready for new selection. */
    public static final int IDLE = 1;

    /** A tile is selected but rotation hasn't started (user may swipe to rotate). */
    public static final int SELECTED = 2;

    /** User is actively rotating the colored ring. */
    public static final int ROTATION = 3;

    /** Game is paused. */
    public static final int PAUSED = 4;

    /** Game has ended. */
    public static final int ENDED = 5;

    private GameState() {}
}
