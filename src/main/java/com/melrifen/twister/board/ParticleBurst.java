package com.melrifen.twister.board;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;

/**
 * Collects the matched cell count, the center and the blended color of the matches, plus the chain index.
 */
public final class ParticleBurst {

	public int count;
	public Color color;
	// Visual center, used for particle generation.
	public Vector2 center;
	private int sampleCount;
	public int index;

	public ParticleBurst () {
		count = 0;
		color = new Color(Color.CLEAR);
		center = new Vector2();
	}

	/**
	 * Adds count cells at coords; the center and color are averaged over calls, not over cells.
	 */
	public void add (long count, Vector2 coords, Color color) {
		addParticles(count, coords.x, coords.y, color);
	}

	public void addParticles (long count, float x, float y, Color color) {
		this.count += count;

		// Running averages of the center and the color.
		center.scl(sampleCount);
		center.add(x, y);
		center.scl(1.0f / ++sampleCount);
		// Lerping by 1/n keeps the color an equal-weight average of all n samples.
		this.color.lerp(color, 1.0f / sampleCount);
	}

	public boolean hasParticles () {
		return count > 0;
	}

	public void clear () {
		count = 0;
		sampleCount = 0;
		center.set(0.0f, 0.0f);
		color.set(Color.CLEAR);
		index = 0;
	}
}
