package com.melrifen.twister.screens;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Opens the screen's websiteUrl field as read when tapped, not a copy taken at construction.
 */
final class OpenWebsiteListener extends ClickListener {
    private AboutScreen owner;

    OpenWebsiteListener(AboutScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void a(float x, float y) {
        com.badlogic.gdx.utils.b.a_2.f.a(owner.websiteUrl);
    }
}
