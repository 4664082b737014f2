/*
 * Base for drawing layers: the constructor sets the shared batch and game atlas, then calls init,
 * which runs before subclass field initializers.
 */
package com.melrifen.twister.graphics;

import com.melrifen.twister.Assets;
import com.melrifen.twister.MainGame;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class Layer {

    Batch batch;
    TextureAtlas atlas;

    public Layer() {
        this.batch = MainGame.batch;
        this.atlas = Assets.get("game.atlas");
        init();
    }

    public void init() {}
}
