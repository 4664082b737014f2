/*
 * Builds and drives the pause overlay. buildUi lays out a top bar with the title and the sound and
 * theme toggles, then a row with exit, resume and restart buttons, each handled by its own
 * listener. The sound and theme toggles take their checked state from the "sound" and "theme"
 * preferences, and their listeners write them back when clicked. showResult stores the running
 * GameMode and shows the overlay; hide restores input through the base class and then resets that
 * result.
 */
package com.melrifen.twister;

import com.melrifen.twister.board.GameMode;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Value;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * Displays pause menu on top of a semi-transparent background.
 */
public final class PauseScreen extends Overlay {
    /**
     * Null until showResult; hide and the restart listener both dereference it.
     */
    GameMode result;
    /**
     * Filled in buildUi and read by the theme listener, which uses only the first two entries.
     */
    String[] themes;
    
    @Override
    public final void buildUi() {
        super.buildUi();
        
        // Layout options in a table centered on screen
        Table table = new Table(skin);
        table.setFillParent(true);
        
        // Top bar table
        {
            Table topBar = new Table(skin);
            Label pauseLabel =
                topBar.add("PAUSE")
                      .colspan(2)
                      .space(24f)
                      .getActor();
            pauseLabel.setColor(1.00f, 1.00f, 1.00f, 0.80f);
            pauseLabel.setFontScale(1.25f);
            topBar.row().padTop(16f);
            
            // On/off sound button with tinted images
            {
                TextureRegionDrawable soundBg =
                    new TextureRegionDrawable(atlas.findRegion("sound"));
                
                final Drawable dimSound =
                    soundBg.tint(dimColor);
                
                final Drawable accentSound =
                    soundBg.tint(accentColor);
                
                // The arguments are the up, down and checked images: plain when idle, accent while
                // pressed and dim while checked, which for sound means off.
                final ImageButton soundButton = new ImageButton(soundBg, accentSound, dimSound);
                soundButton.pad(32f);
                // Toggle button if needed (from "sound" value in prefs)
                soundButton.setChecked(!MainGame.prefs.getBoolean("sound",  true));
                // The button flips its own checked state before this listener runs, so the
                // listener sees the state after the click.
                soundButton.addListener(new SoundToggleListener(this, soundButton));
                topBar.add(soundButton);
            }
            
            // Theme switcher button with tinted images
            {
                TextureRegionDrawable themeBg =
                    new TextureRegionDrawable(atlas.findRegion("theme"));
                
                final Drawable dimTheme =
                    themeBg.tint(dimColor);
                
                final Drawable accentTheme =
                    themeBg.tint(accentColor);
                
                ImageButton themeButton = new ImageButton(themeBg, accentTheme, dimTheme);
                
                themes = Theme.listThemes();
                // Load theme from prefs
                final String themeName =
                    MainGame.prefs.getString("theme", themes[0]);
                
                themeButton.pad(24f);
                
                // Checked unless the second theme is active
                themeButton.setChecked(!themeName.equals(themes[1]));
                // Example: with themes[1] active the button starts unchecked; a click checks it,
                // and the listener switches to themes[0].
                themeButton.addListener(new ThemeToggleListener(this, themeButton));
                topBar.add(themeButton);
            }
            
            // Spans the three button columns of the rows below.
            table.add(topBar).colspan(3);
            table.row().padBottom(72f);
        }
        
        // Spread out remaining buttons
        table.add();
        table.row().space(20f);
        // Exit button with image
        {
            ImageButton exitButton = createButton("exit", Color.RED);
            exitButton.addListener(new PauseExitListener(this));
            table.add(exitButton);
        }
        
        // Resume button with image
        {
            ImageButton resumeButton = createButton("play", Color.GREEN);
            // Hide pause layer and resume game
            resumeButton.addListener(new PauseResumeListener(this));
            Cell c = table.add(resumeButton);
            final float rbW = resumeButton.getWidth();
            // A button sets its size to its preferred size when built, so its width is known here.
            // A width of 80 gives a fixed 100 by 100 cell, making resume larger than its
            // neighbours.
            c.size(new Value.Fixed(rbW * (5f / 4f)));
        }
        
        // Restart button with image
        {
            ImageButton restartButton = createButton("restart", Color.CYAN);
            // Restart and hide pause layer
            restartButton.addListener(new PauseRestartListener(this));
            table.add(restartButton);
        }

        stage.addActor(table);
    }
    
    public final void showResult(final GameMode result) {
        this.result = result;
        super.show();
    }
    
    @Override
    public final void hide() {
        super.hide();
        // The reset runs after the base hide has handed input back.
        result.reset();
    }
}
