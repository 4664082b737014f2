/*
 * Creates a default popup when the pool has none to reuse.
 */
package com.melrifen.twister.board;

import com.badlogic.gdx.utils.Pool;

/**
 * Pool for Popup instances.
 */
public final class PopupPool extends Pool<Popup> {
	@Override
	protected Popup newObject () {
		return new Popup();
	}
}
