/*
 * Both sprites are sized in init with centred origins. In draw, progress above 0 shows the
 * highlight and progress below 0.5 shows the frame, so both appear between 0 and 0.5.
 */
package com.melrifen.twister.graphics;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;

/**
 * Draws a fading highlight and a four-part selection frame around a point, turned by rotation
 * and animated by progress.
 */
public final class HighlightSprite extends Layer {


    private Sprite selectionSprite;
    private Sprite highlightSprite;


    @Override
    public final void init() {
        // Armazena referências às sprites que serão usadas
        this.highlightSprite = new Sprite(this.atlas.findRegion("highlight"));
        this.highlightSprite.setSize(1.4f, 1.4f);
        this.highlightSprite.setOriginCenter();
        final AtlasRegion selectionRegion = this.atlas.findRegion("selection");
        // The selection sprite is cut one pixel short in width and height, starting at the
        // region's corner.
        this.selectionSprite = new Sprite(selectionRegion, 0, 0, selectionRegion.getRegionWidth()-1, selectionRegion.getRegionHeight()-1);
        this.selectionSprite.setSize(1.62f, 1.62f);
        this.selectionSprite.setOriginCenter();
    }


    public final void draw(final Vector2 position, final float rotation, final float progress) {
        if (progress > 0)
        {
            this.highlightSprite.setCenter(position.x, position.y);
            this.highlightSprite.setRotation(rotation);
            // fade.apply(1, 0, p) falls from 1 at p = 0 to 0 at p = 1, so alpha rises while scale
            // shrinks. At p = 0.5 the fade gives 0.5: alpha 0.5, scale 1.8. Near 0 the alpha is 0
            // and the scale 2.6.
            this.highlightSprite.setAlpha(1-Interpolation.fade.apply(1, 0, progress));
            this.highlightSprite.setScale(1 + 1.6f*Interpolation.fade.apply(1, 0, progress));
            this.highlightSprite.draw(this.batch);
        }

        if (progress < 0.5f)
        {
            this.selectionSprite.setRotation(rotation);

            // Each of the four draws puts the origin on the sprite corner that sits at position,
            // so rotation pivots around position. Flips mirror the piece into each quadrant in
            // turn: upper right, lower right, lower left, upper left. This makes a 3.24-unit
            // frame.
            this.selectionSprite.setOrigin(0, 0);
            this.selectionSprite.setPosition(position.x, position.y);
            this.selectionSprite.setFlip(true, false);
            this.selectionSprite.draw(this.batch);

            this.selectionSprite.setOrigin(0, this.selectionSprite.getHeight());
            this.selectionSprite.setFlip(true, true);
            this.selectionSprite.setPosition(position.x, position.y-this.selectionSprite.getHeight());
            this.selectionSprite.draw(this.batch);

            this.selectionSprite.setOrigin(this.selectionSprite.getWidth(), this.selectionSprite.getHeight());
            this.selectionSprite.setFlip(false, true);
            this.selectionSprite.setPosition(position.x - this.selectionSprite.getWidth(), position.y-this.selectionSprite.getHeight());
            this.selectionSprite.draw(this.batch);

            this.selectionSprite.setOrigin(this.selectionSprite.getWidth(), 0);
            this.selectionSprite.setFlip(false, false);
            this.selectionSprite.setPosition(position.x - this.selectionSprite.getWidth(), position.y);
            this.selectionSprite.draw(this.batch);
        }
    }
}
