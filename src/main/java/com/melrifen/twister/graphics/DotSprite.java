/*
 * Layer whose init looks up the "dot" region of the game atlas and builds a full sprite and a
 * one-pixel sprite cut at the region's centre.
 */
package com.melrifen.twister.graphics;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;

public final class DotSprite extends Layer {


    @Override
    public final void init() {
        final AtlasRegion atlasRegion = this.atlas.findRegion("dot");
        new Sprite(atlasRegion);
        new Sprite(atlasRegion, atlasRegion.getRegionWidth()/2, atlasRegion.getRegionHeight()/2, 1, 1);
    }
}
