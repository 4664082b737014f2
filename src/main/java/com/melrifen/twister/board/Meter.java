/*
 * Tracks a fraction from 0 to 1 that drain lowers and advance raises, either at once or spread
 * over a hold period, and draws it as a labelled number scaled by maxValue.
 */
package com.melrifen.twister.board;

import com.melrifen.twister.Theme;
import com.melrifen.twister.graphics.GameRenderer;
import com.badlogic.gdx.math.Vector2;

/**
 * Time meter that drains over time and can be refilled.
 */
public class Meter {

	protected float value;
	float holdTime;
	private float maxValue;
	public Vector2 position;
	private String label;
	private float speed;

	public Meter () {
		position = new Vector2();
		label = "time";
		speed = 1.0f;
	}

	public void reset (int difficulty) {
		maxValue = 60;

		value = 1;
	}

	private void clampValue () {
		if (value > 1.0f)
			value = 1.0f;
		if (value < 0.0f)
			value = 0.0f;
	}

	/**
	 * With local set, the gain is capped at the room left below 1 and played out over holdTime at
	 * speed; e.g. value 0.9 and timeSteps 0.5 give leftover 0.1, speed 0.1 and holdTime 1.
	 * Otherwise the gain is added at once.
	 */
	public float advance (float timeSteps, boolean local) {
		if (local) {
			float leftover = Math.min(timeSteps, 1.0f - value);
			if (leftover < 0.2f)
				speed = 0.1f;
			else
				speed = 1.0f;

			holdTime = leftover / speed;
		} else
			value += timeSteps;
		clampValue();
		return value;
	}

	/**
	 * @return Whether time is left.
	 */
	public boolean drain (float timeSteps) {
		if (holdTime > 0.0f) {
			value += speed * timeSteps;
			holdTime -= timeSteps;

			// holdTime is negative here, so this takes back the gain added for time past the end
			// of the hold.
			if (holdTime < 0)
				value += holdTime * speed;
		} else {
			// With maxValue 60, a full meter drains in 60 time units.
			value -= timeSteps / maxValue;
			clampValue();
			holdTime = 0.0f;
		}
		return value > 0;
	}

	final float getValue () {
		return value;
	}

	public void draw (GameRenderer renderer, float delta) {
		renderer.text.drawText(position.x, position.y,
								 label, Theme.active.small, 0.5f);
		renderer.text.drawNumber(position.x, position.y - 0.25f,
						 Math.round(this.value * maxValue), Theme.active.normal, 1.0f);
	}
}
