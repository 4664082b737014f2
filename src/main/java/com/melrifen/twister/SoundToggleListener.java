package com.melrifen.twister;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Toggles sound effects on and off
 */
final class SoundToggleListener extends ClickListener {
    private ImageButton button;
    
    SoundToggleListener(
        final PauseScreen owner,
        final ImageButton button) {
        this.button = button;
    }
    
    /**
     * The click has already toggled the checked state, so the new state is read from it. The value
     * is persisted immediately.
     */
    @Override
    public final void clicked(final InputEvent event, final float x, final float y) {
        // Sound is on while the button is not checked
        final boolean soundOn = !button.isChecked();
        MainGame.prefs.putBoolean("sound", soundOn).flush();
        
        SoundManager.soundEnabled = soundOn;
        
        // Play a confirmation sound
        if (SoundManager.soundEnabled) {
            SoundManager.play(SoundEffect.success);
        }
    }
}
