/*
 * Hides the pause overlay, which restores the saved input processor and resets the stored result,
 * then calls pauseCurrentScreen on the game; unlike the game-over exit, it does not wait out the
 * fade.
 */
package com.melrifen.twister;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Exit button listener of the {@link PauseScreen}
 */
final class PauseExitListener extends ClickListener {
    private PauseScreen owner;
    
    PauseExitListener(final PauseScreen owner) {
        this.owner = owner;
    }
    
    @Override
    public final void clicked(final InputEvent event, final float x, final float y) {
        owner.hide();
        // Leave the game
        MainGame.pauseCurrentScreen();
    }
}
