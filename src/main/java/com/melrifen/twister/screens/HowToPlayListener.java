/*
 * Click handler for the menu's How to play button: it shows the tutorial screen and restarts its
 * game with reset.
 */
package com.melrifen.twister.screens;

import com.melrifen.twister.MainGame;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class HowToPlayListener extends ClickListener {
    HowToPlayListener(MainMenuScreen screen) {

    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        MainGame.showScreen(TutorialScreen.class).reset();
    }
}
