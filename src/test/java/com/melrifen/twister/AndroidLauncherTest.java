package com.melrifen.twister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {

	@Test
	public void launcherStartsGameWithAndroidServices () {
		AndroidLauncher activity = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
		assertTrue(MainGame.platform instanceof PlatformServices);
		assertEquals(activity, ((PlatformServices)MainGame.platform).context);
		assertEquals("Twister", MainGame.getAppName());
	}
}
