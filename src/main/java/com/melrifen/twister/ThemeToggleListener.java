package com.melrifen.twister;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Switches between active/default theme
 */
final class ThemeToggleListener extends ClickListener {
    private PauseScreen owner;
    private ImageButton button;
    
    ThemeToggleListener(
        final PauseScreen owner,
        final ImageButton button) {
        this.owner = owner;
        this.button = button;
    }
    
    /**
     * The button is checked after the click means theme 0 and unchecked means theme 1, the same
     * mapping PauseScreen uses when it builds the button.
     */
    @Override
    public final void clicked(final InputEvent event, final float x, final float y) {
        // Get new theme to toggle
        final String name;
        // Swap themes
        if (button.isChecked()) {
            name = owner.themes[0];
        } else {
            name = owner.themes[1];
        }
        // Store theme for next startup
        MainGame.prefs.putString("theme", name).flush();
        
        // Set theme name and load colors
        Theme.loadTheme(name);
        
        // Update clear color to theme background
        MainGame.clearColor = Theme.active.background;
    }
}
