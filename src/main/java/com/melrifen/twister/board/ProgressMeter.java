/*
 * Draws the meter value as a bar over a background bar, plus a shower effect tied to a fill
 * countdown.
 */
package com.melrifen.twister.board;

import com.melrifen.twister.Theme;
import com.melrifen.twister.graphics.GameRenderer;

public final class ProgressMeter extends Meter {

	private float
					fill;

	public ProgressMeter () {
	}

	@Override
	public void draw (GameRenderer renderer, float delta) {
		// The width is twice the distance of position.x from zero, so the bar spans to the
		// mirrored point.
		float width = -2.0f * position.x;
		renderer.progressBar.draw(position.x, position.y - 1.22f, 0.3f, width, width, Theme.active.progressBg);
		renderer.progressBar.draw(position.x, position.y - 1.22f, 0.3f, width * value, width, Theme.active.progress);

		if (fill == 1.0f)
			renderer.shower.tint(Theme.active.progress, 0.6f);
		else {
			renderer.shower.draw(position.x + (1.0f - fill) * width,
											 position.y - 0.55f, delta);
		}

		// fill falls by delta on each draw and stops at zero.
		fill = fill > 0.0f ? fill - delta : 0.0f;
	}
}
