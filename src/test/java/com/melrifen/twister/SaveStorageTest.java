/*
 * Checks SaveStorage's Kryo round trip for libGDX collections, colours and nulls. It also checks
 * that a save under another version, or a missing file, loads as null. Finally it covers two JSON
 * readers that build a Color and a StringBuilder from a plain string.
 */
package com.melrifen.twister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.FloatArray;
import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.StringBuilder;

public class SaveStorageTest {

	/**
	 * Public fields whose contents the serializers must carry: nulls inside arrays, and IntArray,
	 * Color and Array values nested in an Array of Object.
	 */
	public static class Holder {
		public Array<Color> colors = new Array<Color>();
		public Array<Object> things = new Array<Object>();
		public IntArray ints = new IntArray();
		public FloatArray floats = new FloatArray();
	}

	@Test
	public void kryoSerializersRoundTripUnderTheSavedVersionOnly () {
		// The launch sets up Gdx.files, where the state file is written.
		Harness.launch(1);
		Holder saved = new Holder();
		saved.colors.addAll(Color.valueOf("336699cc"), null, Color.CLEAR);
		saved.things.addAll(new IntArray(new int[] {-1, 300}), Color.RED, new Array<Object>(new Object[] {"x", null}));
		saved.ints.addAll(-5, 0, 70000);
		saved.floats.addAll(1.5f, -0.25f);
		SaveStorage.save(saved, "test.state", "1.0");
		// A file saved under version 1.0 loads as null under 1.1, and a missing file also loads as
		// null instead of throwing.
		assertNull(SaveStorage.load("test.state", "1.1"));
		assertNull(SaveStorage.load("missing.state", "1.0"));
		Holder loaded = (Holder)SaveStorage.load("test.state", "1.0");
		assertEquals(saved.colors, loaded.colors);
		assertEquals(saved.things, loaded.things);
		assertEquals(saved.ints, loaded.ints);
		assertEquals(saved.floats, loaded.floats);
	}

	@Test
	public void jsonReadsColoursAndStringBuildersFromStrings () {
		assertEquals(Color.valueOf("336699"), SaveStorage.json.fromJson(Color.class, "\"336699\""));
		assertEquals("abc", SaveStorage.json.fromJson(StringBuilder.class, "\"abc\"").toString());
	}
}
