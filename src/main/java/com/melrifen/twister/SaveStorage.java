package com.melrifen.twister;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.FloatArray;
import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.StringBuilder;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

import java.net.URLEncoder;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

/**
 * Contains methods for serialization and de-serialization of stored objects.
 */
public class SaveStorage {
	public static Json json;
	private static Kryo kryo;
	
	static {
		// Attached serializers for serializing custom classes to JSON
		json = new Json();
		json.setSerializer(Color.class, new ColorJsonSerializer());
		json.setSerializer(StringBuilder.class, new StringBuilderJsonSerializer());
		
		// Attached serializers for Kryo objects
		kryo = new Kryo();
		kryo.register(Array.class, new ArraySerializer());
		kryo.register(IntArray.class, new IntArraySerializer());
		kryo.register(FloatArray.class, new FloatArraySerializer());
		kryo.register(Color.class, new ColorSerializer());
	}
	
	/**
	 * Logs a message prefixed with the calling method, under the calling class's name.
	 * @param s - String to log
	 */
	public static void log(String s) {
		StackTraceElement[] stl = Thread.currentThread().getStackTrace();
		// Advance to private function that called log(), then outside of this class
		int c = 0;
		while (!stl[c].getClassName().equals(SaveStorage.class.getName())) ++c;
		while (stl[c].getClassName().equals(SaveStorage.class.getName())) ++c;
		StackTraceElement ste = stl[c];
		String method = ste.getMethodName();
		String classPath = ste.getClassName();
		String className = classPath.substring(classPath.lastIndexOf(".") + 1);
		String logMessage = String.format("%s() %s", method, s);
		Gdx.app.log(className, logMessage);
	}
	
	public static void logBlank() {
		log("");
	}
	
	/**
	 * Saves object to location with version
	 * @param object - Object to save
	 * @param location - location to save file
	 * @param version - Revision string
	 */
	public static void save(Object object, String location, String version) {
		Output output = null;
		try {
			 // Setup output streams
			 DeflaterOutputStream compressedStream = new DeflaterOutputStream(Gdx.files.local(location).write(false));
			 output = new Output(compressedStream);
			 long startTime = System.nanoTime();																						// Start timing
			 // Serialize
			 kryo.writeObject(output, version);
			 kryo.writeClassAndObject(output, object);
			 // Finish and close
			 output.close();
			 long stopTime = System.nanoTime();																						// Stop timing
			 float ms = (stopTime - startTime) / 1000000f;
			 // Compressed size is read back from the file after close, so it reflects the finished
			 // write.
			 log(String.format("Saving %s to '%s' in %.4f ms. %d bytes total, %d compressed", object.toString(), location, ms, output.total(), Gdx.files.local(location).length()));
		} catch(Exception e) {
			log(e.getMessage());
			// A failed write still releases the file; an error on closing is the same failure.
			if (output != null) try { output.close(); } catch (Exception closing) { }
		}
	}
	
	/**
	 * Loads object from location if version is a match
	 * @param location - location of file to load
	 * @param version - Revision string
	 * @return Deserialized object or null if unsuccessful
	 */
	public static Object load(String location, String version) {
		Object object = null;
		boolean success = false;
		// Start with null
		Input input = null;
		try {
			// Open file for reading
			InflaterInputStream decompressedStream = new InflaterInputStream(Gdx.files.local(location).read());
			// Create object stream for deserialization		
			input = new Input(decompressedStream);
			long startTime = System.nanoTime();																						// Start timing
			// Deserialize
			// Ensure the same version string
			String loadedVersion = kryo.readObject(input, String.class);
			// The version string is written first by save, so a mismatch stops before reading the
			// object and returns null.
			if (version.equals(loadedVersion)) {
				object = kryo.readClassAndObject(input);
				success = true;
			} else {
				log(String.format("Version mismatch: %s != %s", version, loadedVersion));
			}
			long stopTime = System.nanoTime();																						// Stop timing
			float ms = (stopTime - startTime) / 1000000f;
			if (success)
				log(String.format("Loading from '%s' finished in %.4f ms. %s instantiated", location, ms, object.toString()));
		} catch (Exception e) {
			// Any read error yields null; callers must treat null as no saved state.
			log(e.getMessage());
		}
		// Close if not null
		if (input != null) input.close();
		
		return object;
	}

	/**
	 * Start mail application
	 * @param to - destination email
	 * @param subject - string for email title
	 * @param text - string for email body
	 */
	public static void sendEmail(String to, String subject, String text) {
		try {
			// URLEncoder turns spaces into plus signs, which mail clients would show literally, so
			// they become %20.
			subject = URLEncoder.encode(subject, "UTF-8").replace("+", "%20");
			text = URLEncoder.encode(text, "UTF-8").replace("+", "%20");
			Gdx.net.openURI("mailto:"+to+"?subject="+subject+"&body="+text);
		} catch (Exception e) {
			 
		}
	}
}
