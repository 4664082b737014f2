/*
 * Hands out pooled popups, draws the live ones on each update and returns finished ones to the
 * pool. The spawn methods reset each popup before returning it for chained setup.
 */
package com.melrifen.twister.board;

import com.melrifen.twister.graphics.GameRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

/**
 * Manages the animated text popups and their pool.
 */
public final class PopupManager {

	private transient PopupPool popupPool;
	private transient Vector2 scratch;

	private Array<Popup> popups;

	public PopupManager () {
		popups = new Array<Popup> ();
		popupPool = new PopupPool();
		scratch = new Vector2();
	}

	public Popup spawn (float x, float y) {
		scratch.set(x, y);
		return spawnAt(scratch);
	}

	public Popup spawnAt (Vector2 position) {
		Popup popup = popupPool.obtain();
		popup.reset();
		popups.add(popup);
		return popup.setPosition(position.x, position.y);
	}

	public void update (GameRenderer renderer, float delta) {
		// Walking from the end lets removeIndex drop an entry without skipping the one after it.
		int index = popups.size - 1;

		while (index >= 0) {
			Popup popup = popups.get(index);
			popup.draw(renderer, delta);

			if (popup.isDone()) {
				popupPool.free(popup);
				popups.removeIndex(index);
			}

			--index;
		}
	}

	public void clear () {
		// Every live popup goes back to the pool before the list is emptied.
		popupPool.freeAll(popups);
		popups.clear();
	}
}
