package com.melrifen.twister;

/**
 * Enumerable type constants for game sound effects
 */
public enum SoundEffect {
    /**
     * Reordering or renaming these constants changes the sound slots and the file names.
     */
    success, gameover, level, scale, pop, explosion, woosh, bonus, magic;
}
