package com.melrifen.twister;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Exit button listener of the {@link GameOverScreen}
 */
final class GameOverExitListener extends ClickListener {
    private GameOverScreen screen;
    
    GameOverExitListener(final GameOverScreen screen) {
        this.screen = screen;
    }
    
    /**
     * Clicks are ignored during the fade. The screen is hidden before the game screen is paused,
     * so input is restored first.
     */
    @Override
    public final void clicked(final InputEvent event, final float x, final float y) {
        // Disallow closing the dialog during the fade-in
        if (!screen.isFading()) {
            screen.hide();
            // Leave the game
            MainGame.pauseCurrentScreen();
        }
    }
}
