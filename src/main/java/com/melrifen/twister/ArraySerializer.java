package com.melrifen.twister;

import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.Serializer;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

/**
 * Serialization of {@link Array}
 */
final class ArraySerializer extends Serializer {
	private Class elementClass;
	
	/** No parameter constructor */
	ArraySerializer () {
		setAcceptsNull(true);
	}

	@Override
	public Object read(Kryo kryo, Input input, Class type) {
		// Instantiate array and register the reference
		Array array = new Array();
		// Registering before reading elements lets elements refer back to this array.
		kryo.reference(array);
		// Read length value, set array capacity (optimized)
		int length = input.readInt(true);
		array.ensureCapacity(length);
		// Read into array from input
		Class elementClass = this.elementClass;
		if (elementClass != null) {			// If element class is set, optimal route
			// The element class applies to this one read only; it is cleared so nested arrays fall
			// back to class-tagged reads.
			this.elementClass = null;
			Serializer elementSerializer = kryo.getSerializer(elementClass);
			for (int i = 0; i < length; ++i)
				array.add(kryo.readObjectOrNull(input, elementClass, elementSerializer));
		} else {							// No element class, Kryo figures out what to do
			for (int i = 0; i < length; ++i)
				array.add(kryo.readClassAndObject(input));
		}
		return array;
	}

	@Override
	public void write(Kryo kryo, Output output, Object object) {
		// Cast the object to array
		Array array = (Array)object;
		// Get length of array
		int length = array.size;
		// Write length value (optimized)
		output.writeInt(length, true);
		// Empty arrays write only the length and also drop any pending element class.
		if (length == 0) {							// No elements
			elementClass = null;
		} else if (elementClass != null) {		// Element class is set
			Class elementClass = this.elementClass;
			// Cleared before writing so nested arrays do not reuse this element class; read must
			// mirror this to stay in sync.
			this.elementClass = null;
			Serializer elementSerializer = kryo.getSerializer(elementClass);
			for (Object element : array)
				kryo.writeObjectOrNull(output, element, elementSerializer);
		} else {									// No element class, Kryo figures out what to do
			for (Object element : array)
				kryo.writeClassAndObject(output, element);
		}
	}

	/**
	 * Only final element types are remembered, since other elements may be subclasses needing
	 * class tags.
	 */
	@Override
	public void setGenerics (Kryo kryo, Class[] generics) {
		// Kryo 4 passes null when the field declares no element type.
		if (generics == null) return;
		// Remember element class if it is final
		if (kryo.isFinal(generics[0])) elementClass = generics[0];
	}
}
