/*
 * Draws a wheel as two overlaid copies of one sprite, the second mirrored, plus a highlight, all
 * centred on a point. init calls RotatingSprite's init first to set the spin speed, then sizes the
 * sprites with centred origins. The two copies turn by the caller's rotation plus and minus
 * offsets derived from angle.
 */
package com.melrifen.twister.graphics;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;

public final class WheelSprite extends RotatingSprite {


    private Sprite wheelSprite;
    private Sprite highlightSprite;

    @Override
    public final void init() {

        super.init();

        // Armazena referências às sprites a serem usadas
        this.wheelSprite = new Sprite(this.atlas.findRegion("wheel"));
        this.wheelSprite.setSize(0.8f, 0.8f);
        this.wheelSprite.setOriginCenter();

        this.highlightSprite = new Sprite(this.atlas.findRegion("highlight"));
        this.highlightSprite.setSize(1.3f, 1.3f);
        this.highlightSprite.setOriginCenter();
    }

    @Override
    public final void draw(final float x, final float y, final float rotation, final Color color) {
        // Define a cor da sprite
        this.wheelSprite.setColor(color);
        this.wheelSprite.setAlpha(0.75f);

        // Ajusta a posição de renderização
        this.wheelSprite.setCenter(x, y);

        // Ajusta a rotação de acordo com o ângulo de rotação atual
        this.wheelSprite.setRotation(120*(this.angle%2) + rotation);
        this.wheelSprite.setScale(1);
        this.wheelSprite.draw(this.batch);
        this.wheelSprite.flip(true, false);
        // angle % 2 keeps the offsets between 0 and 240 degrees (plus) and between 0 and 120
        // (minus). At angle 1.5 the copies get rotation + 180 and rotation − 90.
        this.wheelSprite.setRotation(rotation - 60*(this.angle%2));
        this.wheelSprite.draw(this.batch);
        // flip toggles rather than sets, so flipping again restores the unmirrored sprite for the
        // next call.
        this.wheelSprite.flip(true, false);
        
        this.highlightSprite.setCenter(x, y);
        this.highlightSprite.setRotation(rotation);
        this.highlightSprite.setScale(1);
        this.highlightSprite.setColor(color);
        this.highlightSprite.setAlpha(0.667f);
        this.highlightSprite.draw(this.batch);
    }
}
