/*
 * Layer whose constructor, after Layer setup, only creates an empty ObjectMap.
 */
package com.melrifen.twister.graphics;

import com.badlogic.gdx.utils.ObjectMap;

public final class Registry extends Layer {


    public Registry()
    {
        new ObjectMap<>();
    }
}
