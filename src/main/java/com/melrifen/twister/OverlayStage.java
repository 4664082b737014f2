package com.melrifen.twister;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.Viewport;

/**
 * Custom stage for in-game overlay UI
 */
final class OverlayStage extends Stage {
    private Overlay owner;
    
    OverlayStage(
        final Overlay owner,
        final Viewport viewport) {
        super(viewport);
        this.owner = owner;
    }

    /**
     * The back, menu and escape keys are handled here and never reach the actors. Every other key goes
     * through the normal stage dispatch.
     */
    @Override
    public final boolean keyDown(final int keyCode) {
        boolean handled;
        switch (keyCode) {
            // Hide this screen on back, menu and escape keys
            case Keys.BACK:
            case Keys.MENU:
            case Keys.ESCAPE:
                owner.hide();
                handled = true;
                break;
            
            // Process other keys as usual
            default:
                handled = super.keyDown(keyCode);
        }
        return handled;
    }
}
