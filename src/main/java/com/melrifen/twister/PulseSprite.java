package com.melrifen.twister;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;

/**
 * Small circular shape with symbol, which scales up and fades in and out
 * on cue/touch
 */
public final class PulseSprite {
    private Sprite sprite;
    private Vector2 center = new Vector2();
    private float pulseTimer = 0f;
    private Vector2 touchPoint = new Vector2();
    
    /**
     * The radius argument is ignored, so the sprite is always sized 0.5 by 0.5.
     */
    public PulseSprite(
        final String symbol,
        final float radius) {
        setImage(symbol, 0.5f);
    }
    
    /**
     * Sets new symbol image of the shape
     * @param asset Symbol to use
     * @param radius Width and height of the sprite
     */
    public final void setImage(
        final String asset,
        final float radius) {
        TextureAtlas atlas = Assets.get("game.atlas");
        sprite = new Sprite(atlas.findRegion(asset));
        // Size sprite to the given value
        sprite.setSize(radius, radius);
        // Define scaling origin
        sprite.setOriginCenter();
    }
    
    /**
     * This is a circle test against sprite height, which is the full size and not half of it. A
     * 0.5 sprite therefore accepts touches up to 0.5 from the center.
     */
    public final boolean containsPoint(
        final float x,
        final float y) {
        // Check if point is within circle
        touchPoint.set(x, y);
        touchPoint.sub(center);
        // setCenter must be called first, because center starts at the origin.
        return (Math.sqrt(touchPoint.x * touchPoint.x + touchPoint.y * touchPoint.y) < sprite.getHeight());
    }
    
    /**
     * A hit resets pulseTimer to 1, so a touch during a pulse restarts the animation from its
     * start.
     */
    public final boolean onTouch(
        final float x,
        final float y) {
        // Does touch hit the shape?
        boolean hitShape = containsPoint(x, y);
        if (hitShape) {
            // Start scaling/flashing shape
            pulseTimer = 1f;
        }
        return hitShape;
    }
    
    public final void setCenter(
        final float x,
        final float y) {
        this.center.set(x, y);
        sprite.setCenter(center.x, center.y);
    }
    
    public final void draw(
        final Batch batch,
        final float delta) {
        // The timer can go slightly negative for one frame before it is clamped to 0 on the next
        // call.
        if (pulseTimer > 0f) {
            pulseTimer -= delta;
        } else {
            pulseTimer = 0f;
        }
        
        // Draw shape, then update its scale
        final float scale = 1f + (Interpolation.swingIn.apply(pulseTimer) * 0.33f);
        sprite.draw(batch);
        sprite.setScale(scale);
        
        // Set color to active theme
        sprite.setColor(Theme.active.normal);
        // The alpha goes from 1.0 at the start of a pulse down to 0.6 at rest.
        final float alpha = 0.6f + (Interpolation.fade.apply(pulseTimer) * 0.4f);
        sprite.setAlpha(alpha);
    }
}
