package com.melrifen.twister.graphics;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;

/**
 * Draws a star 0.333 units wide, centred on the given point.
 */
public final class StarSprite extends Layer {


    private Sprite sprite;

    @Override
    public final void init() {
        // Armazena uma referência à sprite
        this.sprite = new Sprite(this.atlas.findRegion("star"));
        this.sprite.setSize(0.333f, 0.333f);
    }

    public final void draw(final float x, final float y, final Color tintColor) {
        // Define a cor da sprite
        this.sprite.setColor(tintColor);

        // Ajusta sua posição de renderização
        this.sprite.setCenter(x, y);

        // Renderiza a sprite
        this.sprite.draw(this.batch);
    }
}
