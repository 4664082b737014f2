/*
 * Draws one hexagon cell, with an optional bevel overlay on top. init builds both sprites at 0.95
 * world units with centred origins, and draw tints, rotates, scales and places them around a given
 * centre. The caller sets alpha and showBevel as public fields; GameRenderer's resize turns the
 * bevel on when the screen is wider than 480 pixels.
 */
package com.melrifen.twister.graphics;

import com.badlogic.gdx.graphics.g2d.Sprite;

public final class HexagonCell extends Layer {
    
    
    private Sprite hexagonSprite;
    private Sprite bevelSprite;

    public float alpha;
    public boolean showBevel;
    

    /**
     * Last rotation and scale applied to both sprites. They start at 0 and 1, the Sprite defaults,
     * so draw only touches the sprites when a value changes.
     */
    private float lastRotation;
    private float lastScale;


    public HexagonCell()
    {
        this.alpha = 1;
        this.lastRotation = 0;
        this.lastScale = 1;
    }

    @Override
    public final void init() {

        this.hexagonSprite = new Sprite(this.atlas.findRegion("hexagon"));
        this.hexagonSprite.setSize(0.95f, 0.95f);

        this.bevelSprite = new Sprite(this.atlas.findRegion("bevel"));
        this.bevelSprite.setSize(0.95f, 0.95f);

        this.hexagonSprite.setOriginCenter();
        this.bevelSprite.setOriginCenter();
    }


    public final void draw(final float x, final float y, final float color, final float scale, final float rotation) {
        // Define a rotação
        if (rotation != this.lastRotation) {
            this.hexagonSprite.setRotation(this.lastRotation = rotation);
            this.bevelSprite.setRotation(this.lastRotation = rotation);
        }

        // Define a escala
        if (scale != this.lastScale) {
            this.hexagonSprite.setScale(this.lastScale = scale);
            this.bevelSprite.setScale(this.lastScale = scale);
        }

        // Define a cor
        this.hexagonSprite.setPackedColor(color);

        // Ajusta a posição da célula
        this.hexagonSprite.setX(x-0.475f);
        // Shifted by half of 0.95 so that (x, y) is the cell centre; for x = 2 the left edge is at
        // 1.525.
        this.hexagonSprite.setY(y-0.475f);

        // Desenha a sprite da célula com a cor definida
        if (this.alpha < 1) {
            // Alpha is applied only below 1; otherwise the alpha packed into color, set just
            // above, stays as it is.
            this.hexagonSprite.setAlpha(this.alpha);
        }
        this.hexagonSprite.draw(this.batch);

        if (this.showBevel) {

            // Ajusta a posição do chanfro
            this.bevelSprite.setX(x-0.475f);
            this.bevelSprite.setY(y-0.475f);

            // Desenha o chanfro
            if (this.alpha != this.bevelSprite.getColor().a) {
                // The bevel's colour is never changed elsewhere, so only its alpha needs updating,
                // and only when it differs.
                this.bevelSprite.setAlpha(this.alpha);
            }
            this.bevelSprite.draw(this.batch);
        }
    }
}
