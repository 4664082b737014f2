/*
 * Only hides the pause overlay on click; PauseScreen.hide restores the saved input processor and
 * resets the stored result, without waiting out the fade.
 */
package com.melrifen.twister;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Hides the pause screen to resume the game
 */
final class PauseResumeListener extends ClickListener {
    private PauseScreen owner;
    
    PauseResumeListener(final PauseScreen owner) {
        this.owner = owner;
    }
    
    @Override
    public final void clicked(final InputEvent event, final float x, final float y) {
        owner.hide();
    }
}
