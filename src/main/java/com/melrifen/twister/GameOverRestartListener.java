package com.melrifen.twister;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Restart button listener of the {@link GameOverScreen}
 */
final class GameOverRestartListener extends ClickListener {
    private GameOverScreen screen;
    
    GameOverRestartListener(final GameOverScreen screen) {
        this.screen = screen;
    }
    
    /**
     * hide already calls start and reset, so start runs a second time here after the board has
     * been reset.
     */
    @Override
    public final void clicked(final InputEvent event, final float x, final float y) {
        // Disallow closing the dialog during the fade-in
        if (!screen.isFading()) {
            screen.hide();
            // Start the game again
            screen.result.start();
        }
    }
}
