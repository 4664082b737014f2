/*
 * Draws text and numbers with the game's bitmap font from Assets, centred on x by default. Each
 * call sets the font data's scale and the font colour before drawing, and these settings stay on
 * the font until the next call.
 */
package com.melrifen.twister.graphics;

import com.melrifen.twister.Assets;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFont.BitmapFontData;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.utils.Align;

public final class TextRenderer extends Layer {


    private BitmapFont font;
    private transient com.badlogic.gdx.utils.StringBuilder buffer = new com.badlogic.gdx.utils.StringBuilder(16);


    @Override
    public final void init() {
        // Guarda uma referência à fonte
        this.font = Assets.get("fonts/game.fnt");
        // Positions stay fractional. World units here are small, with a viewport of about 7.6 by
        // 11.9, so integer rounding would snap text by whole units.
        this.font.setUseIntegerPositions(false);
    }


    public final GlyphLayout drawText(
		final float x,
		final float y,
		final CharSequence text,
		final Color color,
		float scale)
    {
        return this.drawText(x, y, text, color, scale, Align.center);
    }


    private GlyphLayout drawText(
        final float x,
        final float y,
        final CharSequence text,
        final Color color,
        float scale,
        final int align)
    {
        // Define a escala da renderização a partir do parâmetro
        if (scale < 0.01f)
            scale = 0.01f;

        // Define a escala
        BitmapFontData transform = this.font.getData();
        // scale was raised to at least 0.01 above, so the font is never set to zero scale. Scale 1
        // gives 0.008 units per font pixel, so a 64-pixel line becomes about 0.51 units.
        transform.setScale(0.008f*scale, 0.008f*scale);

        // Define a cor do texto
        this.font.setColor(color);

        // Efetua a renderização e armazena o resultado
        GlyphLayout result = this.font.draw(this.batch, text, x, y, 0, align, false);

        // Retorna o resultado
        return result;
    }


    /**
     * Refills the reused buffer instead of building a String: -42 becomes "-42", which is then
     * drawn centred.
     */
    public final GlyphLayout drawNumber(
        final float x,
        final float y,
        final long   value,
        final Color color,
        final float scale)
    {
        this.buffer.setLength(0);
        this.buffer.append(value);
        return this.drawText(x, y, this.buffer, color, scale, Align.center);
    }
}
