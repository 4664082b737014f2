/*
 * Calls start on the pause screen's stored result and then hides the overlay, whose hide restores
 * input and resets that same result, so showResult must have run first.
 */
package com.melrifen.twister;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Restart button listener of the {@link PauseScreen}
 */
final class PauseRestartListener extends ClickListener {
    private PauseScreen owner;
    
    PauseRestartListener(final PauseScreen owner) {
        this.owner = owner;
    }
    
    @Override
    public final void clicked(final InputEvent event, final float x, final float y) {
        owner.result.start();
        owner.hide();
    }
}
