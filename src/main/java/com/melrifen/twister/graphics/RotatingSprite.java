/*
 * Base for spinning layers: update advances angle by spinSpeed times deltaTime, wrapped modulo
 * 700, and subclasses read angle while drawing.
 */
package com.melrifen.twister.graphics;

import com.badlogic.gdx.graphics.Color;

public abstract class RotatingSprite extends Layer {
    
    
    private float spinSpeed;
    float angle;


    public final void update(final float deltaTime) {
        // Anima a rotação da sprite
        this.angle = (this.angle + this.spinSpeed*deltaTime) % 700;
    }

    @Override
    public void init()
    {
        this.spinSpeed = 0.250f;
    }

    public abstract void draw(final float x, final float y, final float rotation, final Color color);
}
