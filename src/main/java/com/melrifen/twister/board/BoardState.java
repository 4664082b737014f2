package com.melrifen.twister.board;

/**
 * Int constants for Board.state, compared with == like GameState.
 */
final class BoardState {
    /** Nothing moves; the board waits for a rotation. */
    public static final int IDLE = 1;

    /** Tiles settle and the board is scanned for matches. */
    public static final int SETTLING = 2;

    /** Matched tiles are clearing. */
    public static final int MATCHED = 3;

    /** The selected ring is rotating. */
    public static final int ROTATING = 4;

    /** Tiles fall into the cleared cells. */
    public static final int FALLING = 5;

    /**
     * Private constructor: the class only holds constants and is never instantiated.
     */
    private BoardState() {}
}
