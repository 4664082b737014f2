package com.melrifen.twister;

import com.badlogic.gdx.utils.IntArray;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.Serializer;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

/**
 * Serialization of {@link IntArray}
 */
final class IntArraySerializer extends Serializer {
	
	/** No parameter constructor */
	IntArraySerializer () {
		setAcceptsNull(true);
	}

	@Override
	public Object read(Kryo kryo, Input input, Class type) {
		// Instantiate array and register the reference
		IntArray array = new IntArray();
		// Registered before elements are read, matching how Kryo tracks references.
		kryo.reference(array);
		// Read length value, set array capacity (optimized)
		int length = input.readInt(true);
		array.ensureCapacity(length);
		// Read into array from input
		while (length-- > 0) array.add(input.readInt(true));

		return array;
	}

	@Override
	public void write(Kryo kryo, Output output, Object object) {
		// Cast the object to array
		IntArray array = (IntArray) object;
		// Get length of array
		int length = array.size;
		// Write length value (optimized)
		output.writeInt(length, true);
		// Elements use variable-length ints, so small values take fewer bytes; read must use the
		// same form.
		if (length == 0) return;
		// Write elements into output
		for (int i = 0, len = array.size; i < len; ++i)
			output.writeInt(array.get(i), true);
	}
}
