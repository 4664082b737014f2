/*
 * Runs the Android launcher activity under Robolectric and checks the platform services it
 * installs into MainGame.platform: device info read from Build, share and mail sent as chooser
 * intents, store links sent as market URIs, and toasts requested from another thread. Each test
 * builds a fresh activity in launch, so services is the PlatformServices object that this activity
 * set up.
 */
package com.melrifen.twister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.os.Looper;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {
	private AndroidLauncher activity;
	private PlatformServices services;

	@Before
	public void launch () {
		// setup() takes the activity through create, start and resume, so the launcher has already
		// replaced MainGame.platform when it returns; the cast on the next line fails if anything
		// other than PlatformServices was installed.
		activity = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
		services = (PlatformServices)MainGame.platform;
	}

	@Test
	public void launcherStartsGameWithAndroidServices () {
		assertTrue(MainGame.platform instanceof PlatformServices);
		assertEquals(activity, ((PlatformServices)MainGame.platform).context);
		assertEquals("Twister", MainGame.getAppName());
		ShadowBuild.setManufacturer("Acme");
		ShadowBuild.setModel("X1");
		ShadowBuild.setVersionRelease("14");
		// The Build values are set only after launch, yet they show up here, so getDeviceInfo
		// reads them at each call: manufacturer and model joined by a space, then a newline, then
		// "Android" and the release.
		assertEquals("Acme X1\nAndroid 14", services.getDeviceInfo());
	}

	@Test
	public void shareAndMailStartChoosers () {
		services.share("Twister", "Check out Twister!");
		Intent send = chosen("Share", Intent.ACTION_SEND);
		assertEquals("text/plain", send.getType());
		assertEquals("Twister", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Check out Twister!", send.getStringExtra(Intent.EXTRA_TEXT));
		services.sendEmail("support@studio.example", "Twister 1.0", "Hello");
		Intent mail = chosen("Send Email", Intent.ACTION_SENDTO);
		assertEquals("mailto:support@studio.example", mail.getDataString());
		assertEquals("Twister 1.0", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Hello", mail.getStringExtra(Intent.EXTRA_TEXT));
	}

	/**
	 * Each call takes the next started activity off the shadow's queue. Calls must therefore come
	 * in the order the intents were started. The method checks that the activity is a chooser with
	 * the given title, then returns the wrapped intent after checking its action.
	 */
	private Intent chosen (String title, String action) {
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(title, chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent intent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(action, intent.getAction());
		return intent;
	}

	@Test
	public void storeLinksViewMarketUrisAndNeedNoHandler () {
		services.rateApp();
		Intent rate = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=com.melrifen.twister", rate.getDataString());
		services.showMoreApps();
		assertEquals("market://search?q=Sample%20Studio&c=apps", shadowOf(activity).getNextStartedActivity().getDataString());
		// No store app: starting the view fails, and the call does nothing.
		shadowOf(activity.getApplication()).checkActivities(true);
		services.rateApp();
		services.showMoreApps();
		// Both calls return normally and start nothing, so a store link with no app to handle it
		// is dropped without an exception.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void toastFromRenderThreadShowsThroughHandler () throws InterruptedException {
		Thread render = new Thread(() -> services.showToast("Press BACK again to exit"));
		render.start();
		render.join();
		// The render thread has finished, yet no toast shows until the main looper runs its queued
		// work, so showToast posts to the main thread instead of showing the toast directly.
		assertEquals(0, ShadowToast.shownToastCount());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Press BACK again to exit", ShadowToast.getTextOfLatestToast());
	}
}
