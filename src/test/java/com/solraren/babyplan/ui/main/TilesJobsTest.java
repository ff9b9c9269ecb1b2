/*
 * Clicks the home screen's tiles, the message list and the parenting hub in Robolectric and checks
 * which screen each click starts, against a StubServer started and stopped around every test. Most
 * checks go through clickAndTakeStarted, which empties the application's queue of started intents
 * before each click and returns the class name of the next intent, so every answer belongs to that
 * click alone. A logged-in account and a guest take different paths from the same tiles, and the
 * audio entry also depends on the external storage state set in setup. openHub is public static so
 * other test classes can reach the hub the same way.
 */
package com.solraren.babyplan.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.Screens;
import com.solraren.babyplan.ui.audiobook.StoryBookActivity;
import com.solraren.babyplan.ui.bbs.BBSMainActivity;
import com.solraren.babyplan.ui.cookbook.CookBookMainActivity;
import com.solraren.babyplan.ui.dailynews.DailyNewsActivity;
import com.solraren.babyplan.ui.growthrecord.tree.GrowingDiaryActivity;
import com.solraren.babyplan.ui.main.yuer.MyAdGallery;
import com.solraren.babyplan.ui.main.yuer.YuerActivity;
import com.solraren.babyplan.ui.notification.NotifiMainActivity;
import com.solraren.babyplan.ui.parentalknowledge.firstversion.KnowledgeMainActivity;
import com.solraren.babyplan.ui.splash.LoginActivity;
import com.solraren.babyplan.ui.splash.LoginJobsTest;
import com.solraren.babyplan.ui.vaccinationrecord.VaccineRecordMainActivity;
import com.solraren.babyplan.ui.vaccinepool.VaccinePoolActivity;
import com.solraren.babyplan.utils.common.PrefsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/**
 * The home screen's tiles, the message list and the parenting hub, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class TilesJobsTest {

	@Before
	public void startServer() throws Exception {
		// Starts each test with the server up before any login.
		StubServer.start();
		// Clears any controller activity Screens remembers from an earlier test.
		Screens.forgetControllerActivity();
		// External storage is mounted by default because the audio entry checks it; one test
		// removes it to see the refusal.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@After
	public void stopServer() {
		StubServer.stop();
	}

	/** The screen started next (the started list emptied before each click), or null. */
	private static String clickAndTakeStarted(android.app.Activity screen, int id) {
		// The empty loop body is intended: each call pops one queued intent, so the loop stops
		// only once the queue is empty and earlier starts cannot be mistaken for this click's.
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
		}
		screen.findViewById(id).performClick();
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// Null means the click started nothing, for example when a toast replaced the new screen.
		return intent == null ? null : intent.getComponent().getClassName();
	}

	/** Logs the seeded account in, taps the home screen's 育儿 tile and returns the hub. */
	public static YuerActivity openHub() throws Exception {
		MainActivity home = LoginJobsTest.loginToHome();
		home.findViewById(R.id.llyt_yuer).performClick();
		// Screens.next gives the activity started from home, here the hub.
		return (YuerActivity) Screens.next(home);
	}

	@Test
	public void eachTileOpensItsScreen() throws Exception {
		MainActivity home = LoginJobsTest.loginToHome();
		// Each call below empties the queue first, so the order of these tiles does not matter.
		assertEquals(GrowingDiaryActivity.class.getName(), clickAndTakeStarted(home, R.id.llyt_mybaby_c));
		// The vaccination record tiles are bound by their numbers in MainActivity.
		assertEquals(VaccineRecordMainActivity.class.getName(), clickAndTakeStarted(home, 2131296851));
		// This tile is also among those that send a guest to login in the guest test.
		assertEquals(VaccineRecordMainActivity.class.getName(), clickAndTakeStarted(home, 2131296858));
		assertEquals(NotifiMainActivity.class.getName(), clickAndTakeStarted(home, R.id.llyt_sms));
		assertEquals(YuerActivity.class.getName(), clickAndTakeStarted(home, R.id.llyt_yuer));
		assertEquals(DailyNewsActivity.class.getName(), clickAndTakeStarted(home, R.id.llyt_zixun));
	}

	@Test
	public void guestIsAskedToLogInWhereATileOrTheHubNeedsAnAccount() throws Exception {
		// Same guest entry as in HomeJobsTest: the testlogin button's started intent builds the
		// home screen.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.testlogin).performClick();
		MainActivity home = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
		// These three tiles need an account; for a guest each starts LoginActivity instead of its
		// own screen.
		for (int id : new int[] { R.id.llyt_mybaby_c, 2131296858, R.id.llyt_sms }) {
			assertEquals(LoginActivity.class.getName(), clickAndTakeStarted(home, id));
		}
		// News and the hub open without an account.
		assertEquals(DailyNewsActivity.class.getName(), clickAndTakeStarted(home, R.id.llyt_zixun));
		assertEquals(YuerActivity.class.getName(), clickAndTakeStarted(home, R.id.llyt_yuer));
		// The hub is built directly, since clickAndTakeStarted returns only a name; inside it, the
		// knowledge entry needs an account.
		YuerActivity hub = Robolectric.buildActivity(YuerActivity.class).setup().get();
		assertEquals(LoginActivity.class.getName(), clickAndTakeStarted(hub, R.id.llyt_yuer_knowledge));
	}

	@Test
	public void messageListShowsTheBabiesMessagesAndClearsTheBadge() throws Exception {
		// Sets the newnotifi flag before login so the home screen shows the new-message badge.
		new PrefsHelper(RuntimeEnvironment.getApplication()).setFirst(true, "newnotifi");
		LoginActivity login = LoginJobsTest.loginAs("13800000001", "123456");
		Screens.waitFor(() -> login.isFinishing());
		// Kept as a controller so the home screen can be paused and resumed after the list is
		// seen.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup();
		MainActivity home = controller.get();
		ImageView badge = (ImageView) home.findViewById(R.id.ivnotification);
		// The badge shows the new-message icon before the list is opened.
		assertEquals(R.drawable.icon_bottom_tab_smsnew, shadowOf(badge.getDrawable()).getCreatedFromResId());

		home.findViewById(R.id.llyt_sms).performClick();
		NotifiMainActivity messages = (NotifiMainActivity) Screens.next(home);
		ListView list = (ListView) messages.findViewById(R.id.listView_sms);
		// The list fills from the server; three messages belong to this account's babies.
		Screens.waitFor(() -> list.getAdapter().getCount() == 3);
		String texts = Screens.texts(messages).toString();
		// Newest first; the unbound baby of another account is not listed.
		assertTrue(texts.indexOf("王乐乐小朋友，您预约的脊灰疫苗") < texts.indexOf("王悦悦小朋友") && texts.contains("2026/11/20 10:15:00"));
		assertFalse(texts.contains("赵小禾"));

		// The pause and resume make the home screen read the badge state again after the list was
		// opened, and it is back to the plain icon.
		controller.pause().resume();
		assertEquals(R.drawable.icon_bottom_tab_sms, shadowOf(badge.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void hubRotatesItsGalleryAndOpensEachEntry() throws Exception {
		YuerActivity hub = openHub();
		MyAdGallery gallery = (MyAdGallery) hub.findViewById(R.id.gallery_yuer);
		// First the gallery fills from the server, then the wait lasts until its rotation has
		// moved the selection off position 0.
		Screens.waitFor(() -> gallery.getAdapter().getCount() > 0);
		Screens.waitFor(() -> gallery.getSelectedItemPosition() > 0);

		assertEquals(BBSMainActivity.class.getName(), clickAndTakeStarted(hub, R.id.llyt_yuer_yuerquan));
		// The board entry opens the board and leaves the new-message mark hidden.
		assertEquals(View.GONE, hub.findViewById(R.id.img_havemsg).getVisibility());
		assertEquals(KnowledgeMainActivity.class.getName(), clickAndTakeStarted(hub, R.id.llyt_yuer_knowledge));
		assertEquals(CookBookMainActivity.class.getName(), clickAndTakeStarted(hub, R.id.llyt_yuer_cookbook));
		assertEquals(VaccinePoolActivity.class.getName(), clickAndTakeStarted(hub, R.id.llyt_yuer_yimiaoku));
		assertEquals(StoryBookActivity.class.getName(), clickAndTakeStarted(hub, R.id.llyt_yuer_audio));
		// With storage removed, the audio entry starts nothing and shows a toast asking for an SD
		// card.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		assertNull(clickAndTakeStarted(hub, R.id.llyt_yuer_audio));
		assertEquals("请准备SD卡", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void storiesOpenOnTheirPage() throws Exception {
		YuerActivity hub = openHub();
		hub.findViewById(R.id.llyt_yuer_audio).performClick();
		StoryBookActivity stories = (StoryBookActivity) Screens.next(hub);
		// The stories screen shows its title and loads the stories site in its web view.
		assertTrue(Screens.texts(stories).contains("有声读物"));
		assertEquals("http://t.m.beva.com/gushi", shadowOf((android.webkit.WebView) stories.findViewById(R.id.webView)).getLastLoadedUrl());
	}
}
