/*
 * Lets libGDX Json fill StringBuilder fields from plain JSON strings by copying the text into a
 * new builder, while the write side produces no output.
 */
package com.melrifen.twister;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.StringBuilder;

final class StringBuilderJsonSerializer implements Json.Serializer<StringBuilder> {
	 @Override
	 public final StringBuilder read(Json json, JsonValue jsonData, Class type) {
		 return new StringBuilder(jsonData.asString());
	 }

	 @Override
	 public final void write(Json json, StringBuilder object, Class knownType) {
	 }
}
