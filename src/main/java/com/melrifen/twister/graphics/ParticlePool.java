/*
 * Keeps a pool of copies of one particle effect, loaded through Assets and scaled once, plus a
 * list of live copies. spawn takes a copy from the pool, places and restarts it, and can blend
 * each emitter's tint toward a colour and override the high angle and velocity. It then tracks the
 * copy. update draws every live copy with the shared batch and returns finished ones to the pool.
 * baseColors holds each emitter's first tint colour from the file, so blends start from it.
 */
package com.melrifen.twister.graphics;

import com.melrifen.twister.Assets;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.utils.Array;

public final class ParticlePool extends Layer {
    
    
    private ParticleEffectPool pool;
    private ParticleEffect template;
    private Array<PooledEffect> activeEffects = new Array<PooledEffect>();
    private Array<Color> baseColors = new Array<Color>();


    public ParticlePool(final String path, final int initialCapacity, final int maxCapacity, final float scale) {
        this.template = new ParticleEffect(Assets.manager.get(path));
        for (final ParticleEmitter emitter : this.template.getEmitters()) {
            final float[] tintColors = emitter.getTint().getColors();
            // The first three tint floats are the first colour's RGB; alpha is stored as 1.
            this.baseColors.add(new Color(tintColors[0], tintColors[1], tintColors[2], 1));
        }
        this.template.scaleEffect(scale);
        this.template.setEmittersCleanUpBlendFunction(true);
        this.pool = new ParticleEffectPool(this.template, initialCapacity, maxCapacity);
    }


    public final PooledEffect spawn(final float x, final float y, final Color tintColor, final float tintIntensity,
                                    final float angle, final float velocity) {
        final PooledEffect pooledEffect = this.pool.obtain();
        pooledEffect.setPosition(x, y);
        pooledEffect.reset(false);
        this.activeEffects.add(pooledEffect);
        int i = 0;
        for (ParticleEmitter emitter : pooledEffect.getEmitters()) {
            // A null colour or zero intensity leaves the emitter's current tint unchanged.
            if (tintColor != null && tintIntensity != 0) {
                final float[] tintColors = emitter.getTint().getColors();
                // Linear blend by intensity: with intensity 0.25, tint red 1 and base red 0.2 give
                // 0.25 + 0.15 = 0.4. Index i pairs each emitter with the base colour recorded in
                // the same order.
                tintColors[0] = tintColor.r*tintIntensity + this.baseColors.get(i).r*(1-tintIntensity);
                tintColors[1] = tintColor.g*tintIntensity + this.baseColors.get(i).g*(1-tintIntensity);
                tintColors[2] = tintColor.b*tintIntensity + this.baseColors.get(i).b*(1-tintIntensity);
            }
            // NaN keeps the effect's current value; otherwise only the high end of the range is
            // set.
            if (!Float.isNaN(angle)) {
                emitter.getAngle().setHigh(angle);
            }
            if (!Float.isNaN(velocity)) {
                emitter.getVelocity().setHigh(velocity);
            }
            i++;
        }
        return pooledEffect;
    }

    public final void update(final float deltaTime) {
        // Walks backwards so that removeIndex never shifts entries that are still to be visited.
        for (int i = this.activeEffects.size - 1; i >= 0; i--) {
            final PooledEffect effect = this.activeEffects.get(i);
            effect.draw(this.batch, deltaTime);
            // A finished effect is freed after its final draw and removed from the live list.
            if (effect.isComplete()) {
                this.pool.free(effect);
                this.activeEffects.removeIndex(i);
            }
        }
    }
}
