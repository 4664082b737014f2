/*
 * Sets up a debug text overlay. It loads the game font, keeps its glyphs at fractional positions
 * and scales them far down. It then measures the fps and draw label texts with a glyph layout and
 * switches on GL call profiling for the graphics object.
 */
package com.melrifen.twister;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.profiling.GLProfiler;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.WindowedMean;

/**
 * Debugging info text (frame rate and draw counts).
 */
public final class DebugOverlay {
    private static final int FRAME_HISTORY_SIZE = 60;
    private Vector2 position = new Vector2();
    
    private String fpsText = "fps: ";
    private String drawText = "draw: ";
    
    private BitmapFont font;
    
    public DebugOverlay() {
        new WindowedMean(FRAME_HISTORY_SIZE);
        new com.badlogic.gdx.utils.StringBuilder(16);
        font = Assets.get("fonts/game.fnt");
        font.setUseIntegerPositions(false);
        // Scales glyphs by 0.0055 on both axes, so a glyph 100 font units tall draws 0.55 units
        // tall.
        font.getData().setScale(0.0055f, 0.0055f);
        
        // Lay out the label texts
        GlyphLayout infoLayout = new GlyphLayout();
        infoLayout.setText(font, fpsText);
        infoLayout.setText(font, drawText);
        
        new GLProfiler(Gdx.graphics).enable();
    }
}
