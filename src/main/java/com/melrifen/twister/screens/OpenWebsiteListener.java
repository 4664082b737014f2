/*
 * Click handler that opens the about screen's websiteUrl through Gdx.net, reading the field at
 * click time rather than when the handler is built.
 */
package com.melrifen.twister.screens;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.Gdx;

final class OpenWebsiteListener extends ClickListener {
    private AboutScreen owner;

    OpenWebsiteListener(AboutScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        Gdx.net.openURI(owner.websiteUrl);
    }
}
