/*
 * Click handler that opens the platform share flow with the app name as the title and a message
 * that String.format builds from the app name and the platform's store name.
 */
package com.melrifen.twister.screens;

import com.melrifen.twister.MainGame;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class ShareAppListener extends ClickListener {
    ShareAppListener(AboutScreen screen) {

    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        MainGame.platform.share(
                MainGame.platform.getAppName(),
                String.format("Check out %s! Get it on %s",
                        MainGame.platform.getAppName(),
                        MainGame.platform.getStoreName()));
    }
}
