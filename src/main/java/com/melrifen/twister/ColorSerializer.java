/*
 * Kryo serializer that stores a Color as one fixed-width 32-bit RGBA8888 int and builds a fresh
 * Color from that int on read.
 */
package com.melrifen.twister;

import com.badlogic.gdx.graphics.Color;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.Serializer;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

/**
 * Serialization of {@link Color}
 */
final class ColorSerializer extends Serializer {
	@Override
	public Object read(Kryo kryo, Input input, Class type) {
		Color color = new Color();
		Color.rgba8888ToColor(color, input.readInt());	// Set color from int value provided by input
		return color;
	}

	@Override
	public void write(Kryo kryo, Output output, Object object) {
		// Each channel is cut to 8 bits, so 0.5 is stored as 127 and reads back as about 0.498.
		output.writeInt(Color.rgba8888((Color) object));
	}
}
