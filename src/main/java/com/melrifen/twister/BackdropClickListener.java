package com.melrifen.twister;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Listens to clicks to the backdrop of in-game overlays (pause, etc.)
 */
final class BackdropClickListener extends ClickListener {
    private Overlay owner;
    
    BackdropClickListener(final Overlay owner) {
        this.owner = owner;
    }
    
    /**
     * A click is ignored while isFading is true, so the same tap that opened the overlay cannot
     * close it at once.
     */
    @Override
    public final void clicked(final InputEvent event, final float x, final float y) {
        // Disallow closing the dialog during the fade-in
        if (!owner.isFading()) {
            owner.hide();
        }
    }
}
