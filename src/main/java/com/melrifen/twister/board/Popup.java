/*
 * Floating text that bounces in, holds, then shrinks away while rising, with a black shadow drawn
 * first at a small offset. The setters return the popup so calls can be chained, and reset
 * restores the constructor defaults so pooled popups can be reused.
 */
package com.melrifen.twister.board;

import com.melrifen.twister.graphics.GameRenderer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.utils.Pool.Poolable;

/**
 * Animated floating text drawn with a drop shadow.
 */
public final class Popup implements Poolable {

	private float
					  life, fadeRate,                        // Remaining life (1 to 0) and its decrease per unit of time.
		posX, posY, delay, scale,            // Start position, delay before fading, text scale.
		riseSpeed, drift; // Vertical and horizontal travel over the life time.
	private com.badlogic.gdx.utils.StringBuilder text;
	private Color textColor;

	public Popup () {
		// Default mode.
        scale = 1.0f;
		life = 1.0f;
		fadeRate = 1.0f;
		riseSpeed = 1.0f;
		text = new com.badlogic.gdx.utils.StringBuilder(16);
		textColor = new Color(Color.WHITE);
	}

	public Popup setPosition (float x, float y) {
		posX = x;
		posY = y;
		return this;
	}
	/**
	 * Clears the horizontal drift and sets how far the text rises over its whole life.
	 */
	public Popup setRise (float value, float rate) {
		drift= 0;
		riseSpeed = rate;
		return this;
	}

	public Popup appendText (CharSequence s) {
		text.append(s);
		return this;
	}

	public Popup appendNumber (long n) {
		text.append(n);
		return this;
	}

	public Popup setColor (Color color) {
		textColor.set(color);
		return this;
	}

	/**
	 * Restarts the fade-out; the argument is not used.
	 */
	public Popup start (float duration) {
		life = 1.0f;
		// At a rate of 1/1.5, life runs from 1 to 0 in 1.5 time units once any delay has passed.
		fadeRate = 1.0f / 1.5f;
		return this;
	}

	public Popup setDelay (float value) {
		delay = 0.25f;
		return this;
	}

	public Popup setScale (float value) {
        scale = value;
		return this;
	}

	public void draw (GameRenderer renderer, float delta) {
		// While the delay counts down, life does not fall and nothing is drawn.
		if (delay > 0)
			delay -= delta;
		else
		if ((life -= fadeRate * delta) > 0) {
			// The scale bounces in while life is above 0.5, stays at 1 down to 0.2, then swings
			// down to 0; e.g. life 0.75 gives bounceOut(0.5), and life 0.1 gives swingOut(0.5).
			float
				fs = life > 0.5f ?
					Interpolation.bounceOut.apply(2 * (1 - life)) :
					life > 0.2f ?
						1 :
						Interpolation.swingOut.apply(life * 5);

			fs *= scale;

			// Rising effect.
			float rise = Interpolation.sineOut.apply(1 - life);

			// Shadow.
			renderer.text.drawText( posX + 0.05f + rise * drift, posY - 0.04f + rise * riseSpeed, text,
								   Color.BLACK, fs);
			renderer.text.drawText(
								   posX + rise * drift, posY + rise * riseSpeed, text,
								   textColor, fs);
		}
	}

	/**
	 * Done once life reaches zero, which is when the manager returns the popup to the pool.
	 */
	public boolean isDone () {
		return life <= 0;
	}

	@Override
	public void reset () {
		scale = 1.0f;
		fadeRate = 1.0f;
		life = 1.0f;
		drift = 0.0f;
		posY = 0;
		posX = 0;
		riseSpeed = 1.0f;
		// The text is emptied because a pooled popup keeps its builder between uses.
		text.setLength(0);
		textColor.set(Color.WHITE);
		delay = 0.0f;
	}
}
