/*
 * On click, asks the platform to send a support e-mail and then slides the rating dialog away. The
 * subject is the app name and version joined by a space. The body is blank lines, a dashed
 * separator and the device info.
 */
package com.melrifen.twister;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Opens a support e-mail and slides the {@link RatingDialog} away
 */
final class SupportEmailListener extends ClickListener {
    private RatingDialog dialog;
    
    SupportEmailListener(
        final RatingDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public final void clicked(final InputEvent event, final float x, final float y) {
        // Compose the support e-mail
        final String subject =
            MainGame.platform.getAppName() +
            " " +
            MainGame.platform.getAppVersion();
        final String body =
            " \n\n\n----------" +
            "\n" +
            MainGame.platform.getDeviceInfo();
        MainGame.platform.sendEmail("support@mail.example",
            subject,
            body);
        dialog.slide();
    }
}
