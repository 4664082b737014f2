/*
 * Click handler for the main menu's About button that switches to the about screen; the passed
 * menu screen is not kept.
 */
package com.melrifen.twister.screens;

import com.melrifen.twister.MainGame;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class AboutListener extends ClickListener {
    AboutListener(MainMenuScreen screen) {

    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        MainGame.showScreen(AboutScreen.class);
    }
}
