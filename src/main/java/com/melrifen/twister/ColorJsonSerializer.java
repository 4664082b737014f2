/*
 * Lets libGDX Json build Color fields from string values parsed by Color.valueOf, such as
 * "ff4433ff", while the write side adds nothing to the output.
 */
package com.melrifen.twister;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

final class ColorJsonSerializer implements Json.Serializer<Color> {
    @Override
    public final Color read(Json json, JsonValue jsonData, Class type) {
        return Color.valueOf(jsonData.asString());
    }

    @Override
    public final void write(Json json, Color object, Class knownType) {
    }
}
