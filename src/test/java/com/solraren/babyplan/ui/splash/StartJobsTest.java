/*
 * Tests the splash screen's two exits: the first start goes to the guide, and later starts go to
 * login, which shows the notice fetched from StubServer. splashThroughTo waits for the notice text
 * to be stored on the application, then idles past the splash delay before returning the next
 * screen. The guide test steps through its four pages and presses start, which stores the
 * first-use flag.
 */
package com.solraren.babyplan.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.solraren.babyplan.R;
import com.solraren.babyplan.Screens;
import com.solraren.babyplan.annotation.application.MyApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;

/**
 * The two start-up jobs: the splash with its notice, and the first-run guide.
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

	@Before
	public void startServer() {
		StubServer.start();
	}

	@After
	public void stopServer() {
		StubServer.stop();
	}

	private Activity splashThroughTo() throws Exception {
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
		// The notice is fetched while the splash is showing; waiting for it gives the login screen
		// text for its dialog.
		Screens.waitFor(() -> app.getGonggaoString() != null);
		Screens.idleFor(3500);
		// The splash's timed hand-off must have run within 3.5 seconds, and this assertion fails
		// if it takes longer.
		assertTrue(splash.isFinishing());
		return Screens.next(splash);
	}

	@Test
	public void firstStartShowsGuideAndLaterStartsShowLoginWithTheNotice() throws Exception {
		Activity guide = splashThroughTo();
		assertTrue(guide instanceof GuideActivity);

		// Writing false by hand marks the first run as done, in the same preferences the guide's
		// start button writes to.
		guide.getSharedPreferences("firstuse", Context.MODE_PRIVATE).edit().putBoolean("splash", false).commit();
		Activity login = splashThroughTo();
		assertTrue(login instanceof LoginActivity);
		Dialog notice = ShadowDialog.getLatestDialog();
		assertTrue(notice.isShowing());
		assertTrue(Screens.texts(notice).contains("最新公告"));
		assertTrue(Screens.texts(notice).toString().contains("元旦期间"));
	}

	@Test
	public void guideStartButtonStoresTheFlagAndOpensLogin() throws Exception {
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) guide.findViewById(R.id.pager);
		assertEquals(4, pager.getAdapter().getCount());
		// Steps through each later page in turn, ending on the last page, index 3.
		for (int page = 1; page < 4; page++) {
			pager.setCurrentItem(page, false);
		}
		guide.findViewById(R.id.t4_start).performClick();
		// The default is true, so this passes only if the start button stored false.
		assertFalse(guide.getSharedPreferences("firstuse", Context.MODE_PRIVATE).getBoolean("splash", true));
		assertTrue(Screens.next(guide) instanceof LoginActivity);
		assertTrue(guide.isFinishing());
	}
}
