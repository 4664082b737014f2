package com.melrifen.twister;

import com.badlogic.gdx.utils.FloatArray;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.Serializer;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

/**
 * Serialization of {@link FloatArray}
 */
final class FloatArraySerializer extends Serializer {
	
	/** No parameter constructor */
	FloatArraySerializer () {
		setAcceptsNull(true);
	}

	@Override
	public Object read(Kryo kryo, Input input, Class type) {
		// Instantiate array and register the reference
		FloatArray array = new FloatArray();
		// Registered before elements are read, matching how Kryo tracks references.
		kryo.reference(array);
		// Read length value, set array capacity (optimized)
		int length = input.readInt(true);
		array.ensureCapacity(length);
		// Read into array from input
		while (length-- > 0) array.add(input.readFloat());

		return array;
	}

	@Override
	public void write(Kryo kryo, Output output, Object object) {
		// Cast the object to array
		FloatArray array = (FloatArray) object;
		// Get length of array
		int length = array.size;
		// Write length value (optimized)
		output.writeInt(length, true);
		// Floats are written as fixed four-byte values; read uses readFloat to match.
		if (length == 0) return;
		// Write elements into output
		for (int i = 0, len = array.size; i < len; ++i)
			output.writeFloat(array.get(i));
	}
}
