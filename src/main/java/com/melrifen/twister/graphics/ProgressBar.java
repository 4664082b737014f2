package com.melrifen.twister.graphics;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;

/**
 * Draws a horizontal bar from three slices of the "progress" region: a left cap, a stretched
 * middle and a right cap.
 */
public final class ProgressBar extends Layer {

    private Sprite fillSprite;
    private Sprite leftCap;
    private Sprite rightCap;

    @Override
    public final void init() {
        // Armazena referências às sprites a serem usadas
        final AtlasRegion progressRegion = this.atlas.findRegion("progress");
        // A barra de progresso é composta de três sprites: o preenchimento central e as duas pontas.
        // Recorta três retângulos da região do Atlas.
        this.fillSprite = new Sprite(progressRegion, progressRegion.getRegionWidth()/2, 0, 1, progressRegion.getRegionHeight());
        this.leftCap = new Sprite(progressRegion, 0, 0, progressRegion.getRegionWidth()/2, progressRegion.getRegionHeight());
        // The right cap starts one texel past the middle column, so it never overlaps the fill
        // texel.
        this.rightCap = new Sprite(progressRegion, progressRegion.getRegionWidth()/2+1, 0, progressRegion.getRegionWidth()/2, progressRegion.getRegionHeight());
    }


    /**
     * filled is the filled length in world units and length is the full length. The left cap
     * appears once anything is filled; the right cap appears only when full (for example, length 2
     * and filled 2 puts the right cap at x+2).
     */
    public final void draw(final float x, final float y, final float height, final float filled, final float length, final Color color) {
        if (filled > 0) {
            this.leftCap.setColor(color);
            this.leftCap.setSize(0.15f, 0.3f);
            this.leftCap.setPosition(x-0.15f, y);
            this.leftCap.setCenterY(y);
            this.leftCap.draw(this.batch);
        }
        this.fillSprite.setColor(color);
        this.fillSprite.setSize(1f*filled, 0.3f);
        this.fillSprite.setPosition(x, y);
        this.fillSprite.setCenterY(y);
        this.fillSprite.draw(this.batch);
        if (filled >= length) {
            this.rightCap.setColor(color);
            this.rightCap.setSize(0.15f, 0.3f);
            this.rightCap.setPosition(x+length, y);
            this.rightCap.setCenterY(y);
            this.rightCap.draw(this.batch);
        }
    }
}
