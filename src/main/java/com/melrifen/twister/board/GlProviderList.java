/*
 * Holds GlProvider instances in a libGDX Array created with initial capacity four.
 */
package com.melrifen.twister.board;

import com.badlogic.gdx.utils.Array;

public final class GlProviderList {

    Array<GlProvider> glProviders = new Array<GlProvider>(4);
}
