/*
 * Click handler for the menu's New Game button: it shows the timed variant game screen and
 * restarts its game through reset.
 */
package com.melrifen.twister.screens;

import com.melrifen.twister.MainGame;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class NewGameListener extends ClickListener {
    NewGameListener(MainMenuScreen screen) {
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        MainGame.showScreen(VariantGameScreen.class)
                .reset();
    }
}
