/*
 * Click handler that asks the platform layer to compose a feedback email: the subject is the app
 * name and version, and the body leaves blank lines above a dashed separator followed by device
 * info.
 */
package com.melrifen.twister.screens;

import com.melrifen.twister.MainGame;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class SendFeedbackListener extends ClickListener {
    SendFeedbackListener(AboutScreen screen) {

    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        MainGame.platform.sendEmail("support@studio.example",
                MainGame.platform.getAppName() + " " + MainGame.platform.getAppVersion(),
                " \n" +
                        "\n" +
                        "\n" +
                        "----------\n" +
                        MainGame.platform.getDeviceInfo());
    }
}
