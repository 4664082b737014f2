/*
 * Tests the rating dialog that the main menu shows after enough earlier launches. Each test
 * launches through Harness, keeps the resulting menu in a field and counts RatingDialog actors on
 * its stage. Frames are advanced so the dialog can slide in or out before counting. Each answer
 * path then checks what the dialog opened: the Play Store page, a support mail or nothing.
 */
package com.melrifen.twister.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.melrifen.twister.Harness;
import com.melrifen.twister.MainGame;
import com.melrifen.twister.RatingDialog;

public class RatingDialogTest {
	/**
	 * Set by each launch call; the dialog count and clicks act on this menu's stage.
	 */
	private MainMenuScreen menu;

	/** Launches after the given launches and lets a rating dialog slide in; returns how many show. */
	private int launch (long earlierLaunches) {
		Harness.launch(earlierLaunches);
		menu = (MainMenuScreen)Harness.game.getScreen();
		// Two hundred frames give the dialog time to slide in before it is counted.
		Harness.frames(200);
		return dialogs();
	}

	/**
	 * Counts only actors added directly to the stage.
	 */
	private int dialogs () {
		int count = 0;
		for (Actor actor : menu.stage.getActors())
			if (actor instanceof RatingDialog) count++;
		return count;
	}

	private void click (String text) {
		Harness.click(menu.stage, Harness.find(menu.stage, text));
	}

	/** Lets the dialog slide away and checks it is gone. */
	private void slidesAway () {
		// Forty frames give the dialog time to slide out.
		Harness.frames(40);
		assertEquals(0, dialogs());
	}

	@Test
	public void showsOnceAfterMoreThanNineLaunches () {
		// Nine earlier launches show no dialog, and ten show exactly one.
		assertEquals(0, launch(9));
		assertEquals(1, launch(10));
		// Showing the dialog stores "rated" as true.
		assertTrue(MainGame.prefs.getBoolean("rated"));
		// The next hand-over from the loading screen does not show it again.
		menu.animateIn();
		// The count stays at one after animateIn, so no second dialog was added.
		assertEquals(1, dialogs());
	}

	@Test
	public void yesThenOkRatesTheApp () {
		launch(10);
		click("Yes!");
		Harness.find(menu.stage, "How about a rating on Play Store, then?");
		click("Ok, sure");
		// peek returns the newest entry, and with a size of one it is the only link opened.
		assertEquals("http://play.google.com/store/apps/details?id=com.melrifen.twister", Harness.opened.peek());
		assertEquals(1, Harness.opened.size);
		slidesAway();
	}

	@Test
	public void notReallyThenOkSendsSupportMail () {
		launch(10);
		click("Not really");
		Harness.find(menu.stage, "Would you mind giving us some feedback?");
		click("Ok, sure");
		assertTrue(Harness.opened.peek().startsWith("mailto:support@mail.example?subject=Twister%201.0&body="));
		assertEquals(1, Harness.opened.size);
		slidesAway();
	}

	@Test
	public void noThanksAndBackSlideItAway () {
		launch(10);
		click("Yes!");
		click("No, thanks");
		slidesAway();
		// A fresh launch shows the dialog again so the back key path can be tested separately.
		launch(10);
		menu.stage.keyDown(Keys.BACK);
		slidesAway();
		// Neither "No, thanks" nor the back key opens a link.
		assertEquals(0, Harness.opened.size);
	}
}
