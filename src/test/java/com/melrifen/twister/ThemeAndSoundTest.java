/*
 * Relaunches with the Light theme and sound off saved in preferences, then checks the loaded clear
 * colour, the theme list and the derived tile colours. It then replaces every loaded sound with a
 * proxy that records pitches, to show that play is silent while sound is off and which pitch each
 * call passes.
 */
package com.melrifen.twister;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Arrays;

import org.junit.Test;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.FloatArray;

public class ThemeAndSoundTest {

	@Test
	public void savedThemeLoadsWithDerivedColoursAndSoundFollowsItsSwitch () throws Exception {
		Harness.launch(1);
		assertEquals(Color.valueOf("1a1d23"), Theme.active.background);
		MainGame.prefs.putString("theme", "Light").putBoolean("sound", false).flush();
		Harness.relaunch();
		assertEquals(Color.valueOf("f2f2f2"), MainGame.clearColor);
		assertArrayEquals(new String[] {"Dark", "Light"}, Theme.listThemes());
		// Both expectations start from the base colour ba0000ff, for tiles 7 and 0: the selected
		// colour multiplies red, green and blue by 1.3, 1.15 and 1.2, and the bright colour adds
		// 0.32, 0.16 and 0.25 to that product.
		assertEquals(new Color(0xba0000ff).mul(1.3f, 1.15f, 1.2f, 1), Theme.getSelectedColor(7));
		assertEquals(new Color(0xba0000ff).mul(1.3f, 1.15f, 1.2f, 1).add(0.32f, 0.16f, 0.25f, 1), Theme.getBrightColor(0));

		FloatArray pitches = new FloatArray();
		Sound sound = (Sound)Proxy.newProxyInstance(Sound.class.getClassLoader(), new Class<?>[] {Sound.class},
			(proxy, method, args) -> {
				// Sound.play takes volume, pitch and pan, so args[1] is the pitch.
				if (method.getName().equals("play")) pitches.add((Float)args[1]);
				return method.getReturnType() == long.class ? 0L : null;
			});
		Field sounds = SoundManager.class.getDeclaredField("sounds");
		sounds.setAccessible(true);
		Arrays.fill((Sound[])sounds.get(null), sound);
		// Sound is still off from the saved preference, so this call records nothing.
		SoundManager.play(SoundEffect.pop, 1, 2);
		SoundManager.soundEnabled = true;
		SoundManager.play(SoundEffect.pop, 1, 2);
		SoundManager.play(SoundEffect.bonus);
		// The enabled pop call passes its third argument, 2, as the pitch, and a plain play uses
		// pitch 1.
		assertArrayEquals(new float[] {2, 1}, pitches.toArray(), 0);
	}
}
