/*
 * Click handler for the about screen's Rate app button; it only forwards to the platform layer's
 * rateApp.
 */
package com.melrifen.twister.screens;

import com.melrifen.twister.MainGame;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class RateAppListener extends ClickListener {
    RateAppListener(AboutScreen screen) {

    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        MainGame.platform.rateApp();
    }
}
