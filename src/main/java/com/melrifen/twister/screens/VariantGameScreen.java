/*
 * Game screen that plays the timed mode by overriding only the game factory.
 */
package com.melrifen.twister.screens;

import com.melrifen.twister.board.GameMode;
import com.melrifen.twister.board.TimedGameMode;

public class VariantGameScreen extends GameScreen {

    @Override
    public final GameMode createGame() {
        return new TimedGameMode();
    }
}
