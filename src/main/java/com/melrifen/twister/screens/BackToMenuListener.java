/*
 * Click handler for the about screen's back button; it calls the screen's onBack, the same path
 * the back key takes.
 */
package com.melrifen.twister.screens;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class BackToMenuListener extends ClickListener {
    private AboutScreen owner;

    BackToMenuListener(AboutScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        owner.onBack();
    }
}
