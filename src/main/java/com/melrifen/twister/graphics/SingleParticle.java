/*
 * Wraps a single particle effect, loaded through Assets and scaled at construction, that is drawn
 * in place rather than pooled. draw moves the effect and advances it with the shared batch. tint
 * blends each emitter's first tint colour between the colours saved at construction and a given
 * colour, then restarts the effect.
 */
package com.melrifen.twister.graphics;

import com.melrifen.twister.Assets;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.utils.Array;

public final class SingleParticle extends Layer {


    private ParticleEffect effect;
    private Array<Color> originalColors = new Array<Color>();


    public SingleParticle(final String particleSystemName, final float scale) {
        this.effect = new ParticleEffect(Assets.manager.get(particleSystemName));
        this.effect.scaleEffect(scale);
        for (ParticleEmitter emitter : this.effect.getEmitters()) {
            final float[] tintColors = emitter.getTint().getColors();
            this.originalColors.add(new Color(tintColors[0], tintColors[1], tintColors[2], 1));
        }
    }


    public final void draw(final float x, final float y, final float deltaTime) {
        this.effect.setPosition(x, y);
        this.effect.draw(this.batch, deltaTime);
    }

    public final boolean isComplete() {
        return this.effect.isComplete();
    }

    public final void tint(final Color tintColor, final float intensity) {
        int i = 0;
        for (final ParticleEmitter emitter : this.effect.getEmitters()) {
            final float[] tintColors = emitter.getTint().getColors();
            // Intensity 1 gives tintColor and 0 restores the original. At 0.5, tint green 1 over
            // original green 0 gives 0.5.
            tintColors[0] = tintColor.r*intensity + this.originalColors.get(i).r*(1-intensity);
            tintColors[1] = tintColor.g*intensity + this.originalColors.get(i).g*(1-intensity);
            tintColors[2] = tintColor.b*intensity + this.originalColors.get(i).b*(1-intensity);
            i++;
        }
        this.effect.reset(false);
    }

    /**
     * Nothing to set up here; the effect is built in the constructor, which runs after Layer has
     * called init.
     */
    @Override
    public final void init() {}
}
