/*
 * Slides the rating dialog away on click. Both prompt listeners attach it to the no button as the
 * final answer, and slide fades the dialog out and removes it.
 */
package com.melrifen.twister;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Slides the {@link RatingDialog} away
 */
final class RatingToggleListener extends ClickListener {
    private RatingDialog dialog;
    
    RatingToggleListener(
        final RatingDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public final void clicked(
        final InputEvent event,
        final float x,
        final float y) {
        dialog.slide();
    }
}
