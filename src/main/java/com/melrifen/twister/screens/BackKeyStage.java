/*
 * Stage that turns the Android back key and Escape into a call to its owner screen's onBack, then
 * still passes the key on to normal stage handling.
 */
package com.melrifen.twister.screens;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.Viewport;

final class BackKeyStage extends Stage {
    private SkinScreen screen;

    BackKeyStage(SkinScreen screen, Viewport viewport) {
        super(viewport);
        this.screen = screen;
    }

    @Override
    public final boolean keyDown(int keycode) {
        if (keycode == Keys.BACK || keycode == Keys.ESCAPE) {
            screen.onBack();
        }
        return super.keyDown(keycode);
    }
}
