package com.melrifen.twister;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Runs the platform's rating action and slides the {@link RatingDialog} away
 */
final class DismissRatingListener extends ClickListener {
    private RatingDialog dialog;
    
    DismissRatingListener(
        final RatingDialog dialog) {
        this.dialog = dialog;
    }
    
    /**
     * This is the last step of the rate path. It calls the platform action and then removes the
     * dialog.
     */
    @Override
    public final void clicked(final InputEvent event, final float x, final float y) {
        MainGame.platform.rateApp();
        dialog.slide();
    }
}
