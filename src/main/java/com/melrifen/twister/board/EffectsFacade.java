package com.melrifen.twister.board;

import com.melrifen.twister.MainGame;
import com.melrifen.twister.graphics.GameRenderer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;

/**
 * Routes effect requests to the renderer's particle systems.
 */
public final class EffectsFacade {

	private transient GameRenderer fx;

	public EffectsFacade () {
		// The renderer is fetched once at construction and reused for every effect.
		fx = MainGame.getRenderer();
	}

	public void update (float delta) {
		// Advance all particle effects.
		fx.triangles.update(delta);
		fx.explosions.update(delta);
		fx.wipes.update(delta);
		fx.stars.update(delta);
		fx.flying.update(delta);
	}

	// Emits an effect without a direction.
	public void emit (int effectType, Vector2 position, Color color) {
		// NaN angle and velocity mark an effect that has no direction.
		emitWithAngle(effectType, position, color, Float.NaN, Float.NaN);
	}

	// Emits an effect of the given type (1 to 5) at the position.
	public void emitWithAngle (int effectType, Vector2 position, Color color, float angle, float velocity) {
		float x = position.x;
		float y = position.y;
		// Unknown effect types are ignored.
		switch (effectType) {
		case 1:
			fx.triangles.spawn(x, y, color, 1, angle, velocity);
			break;
		case 2:
			fx.explosions.spawn(x, y, color, 0.42f, angle, velocity);
			break;
		case 3:
			fx.stars.spawn(x, y, color, 0.33f, angle, velocity);
			break;
		case 4:
			fx.wipes.spawn(x, y, color, 1, angle, velocity);
			break;
		case 5:
			fx.flying.spawn(x, y, color, 0.33f, angle, velocity);
			break;
		}
	}
}
