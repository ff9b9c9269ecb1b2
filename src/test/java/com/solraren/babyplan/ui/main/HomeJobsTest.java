/*
 * Drives the home screen in Robolectric, mostly after logging the seeded account in through
 * LoginJobsTest.loginToHome, with StubServer started before and stopped after every test. The home
 * screen fills its babies, weather, topics and reservation countdown only after server answers
 * arrive, so tests poll with Screens.waitFor before reading its fields or view texts. Further
 * tests cover switching babies, the side menu, a guest logging in from the menu and the double
 * back press that ends the process. Each test builds its own screens, so none depends on another's
 * order.
 */
package com.solraren.babyplan.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import com.solraren.babyplan.R;
import com.solraren.babyplan.Screens;
import com.solraren.babyplan.annotation.application.MyApplication;
import com.solraren.babyplan.ui.settings.AboutActivity;
import com.solraren.babyplan.ui.settings.SettingActivity;
import com.solraren.babyplan.ui.splash.LoginActivity;
import com.solraren.babyplan.ui.splash.LoginJobsTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/**
 * The home screen that login opens, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

	/**
	 * The running application as MyApplication, set afresh in each setup; tests read login, VIP
	 * and selected-baby state from it.
	 */
	private MyApplication app;

	@Before
	public void startServer() throws Exception {
		// The server has to be up before anything else in a test, since every test logs in or
		// loads data against it.
		StubServer.start();
		app = (MyApplication) RuntimeEnvironment.getApplication();
		// Called before each test so that Screens starts without a controller activity remembered
		// from an earlier one.
		Screens.forgetControllerActivity();
	}

	/** The same account logs in on another phone, straight at the server. */
	public static void loginFromAnotherPhone(String phone, String password) throws Exception {
		// Bypasses the UI: Screens.call gets the action name followed by alternating parameter
		// names and values, and the fixed device id makes this login come from a different device
		// than the app's own.
		Screens.call("LoginWithOnlineState", "mobile", phone, "deviceId", "another-phone", "pass", password);
	}

	@After
	public void stopServer() {
		// Paired with startServer, so every test runs against a server started for it alone.
		StubServer.stop();
	}

	@Test
	@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
	public void homeShowsBabiesWeatherTopicsCountdownAndVipState() throws Exception {
		MainActivity home = LoginJobsTest.loginToHome();
		// Both conditions are needed: the text checks below need the three topics and the first
		// baby's reservation, and these arrive separately.
		Screens.waitFor(() -> home.topics.size() == 3 && home.reserveInfos[0] != null);
		// Screens.texts gathers the visible texts of the screen; toString lets one contains check
		// search all of them.
		String texts = Screens.texts(home).toString();
		assertTrue(texts.contains("王乐乐") && texts.contains("王悦悦"));
		assertTrue(texts.contains("8℃/-3℃"));
		// The headline shows its title; the other topics their authors and texts.
		assertTrue(texts.contains("宝宝接种后发烧怎么办") && texts.contains("豆豆妈妈") && texts.contains("从强化铁的米粉开始，逐步添加菜泥、果泥，每种新食物观察三天再换下一种。"));
		// A reservation was found for the first baby, so the countdown holds a positive day count.
		assertTrue(home.reserveDays > 0);
		assertTrue(texts.contains("您的宝宝王乐乐有新的预约提醒"));
		assertNotNull(home.weatherImage.getDrawable());
		// A seeded account that has not paid gets the not-VIP icon; getCreatedFromResId checks
		// which resource the drawable was built from rather than its pixels.
		assertEquals(R.drawable.icon_notvip, shadowOf(((android.widget.ImageView) home.findViewById(R.id.iv_vip)).getDrawable()).getCreatedFromResId());
		// Each topic row shows whole: the rows, with their text wrapped, take the height the list was given.
		android.widget.ListView list = home.findViewById(R.id.list_view_main);
		Screens.waitFor(() -> list.getChildCount() == 3);
		// The third row's bottom edge meets the list's bottom edge, so the three wrapped rows fill
		// exactly the height the list was given and none is cut off.
		assertEquals(list.getHeight(), list.getChildAt(2).getBottom());
		// A topic opened from home shows its author, as on the board.
		list.performItemClick(null, 0, 0);
		com.solraren.babyplan.ui.bbs.ArticleReplyActivity topic = Screens.opened(com.solraren.babyplan.ui.bbs.ArticleReplyActivity.class);
		Screens.waitFor(() -> Screens.texts(topic).contains("豆豆妈妈"));
	}

	@Test
	public void switchingBabyMovesTheCountdownToThatBaby() throws Exception {
		MainActivity home = LoginJobsTest.loginToHome();
		Screens.waitFor(() -> home.reserveInfos[0] != null);
		// Read before switching so the later comparison proves the countdown was recomputed for
		// the other baby.
		int firstDays = home.reserveDays;
		// The second face in the row selects baby index 1; the wait below then lasts until that
		// baby's reservation has loaded.
		home.babyFaceLayout.getChildAt(1).performClick();
		Screens.waitFor(() -> home.reserveInfos[1] != null);
		assertEquals(1, home.currentBabyIndex);
		// The choice is stored in the application as well as in the activity, so other screens
		// reading the app see the same baby.
		assertEquals(1, app.getNowBabyIndex());
		assertNotEquals(firstDays, home.reserveDays);
		assertTrue(Screens.texts(home).toString().contains("您的宝宝王悦悦有新的预约提醒"));
	}

	@Test
	public void sideMenuOpensClosesAndOpensItsScreens() throws Exception {
		MainActivity home = LoginJobsTest.loginToHome();
		home.findViewById(R.id.btn_menu_my).performClick();
		// One click on the menu button opens the sliding menu; a second click closes it.
		assertTrue(home.slidingMenu.isShowing());
		// Lets the slide settle before the button's on-screen position is measured.
		Screens.idleFor(100);
		int[] myButton = new int[2];
		home.findViewById(R.id.btn_menu_my).getLocationOnScreen(myButton);
		// With the menu open, the button sits to the right of the menu's second child and still
		// inside the menu's width.
		assertTrue(myButton[0] >= home.slidingMenu.getChildAt(1).getRight() && myButton[0] < home.slidingMenu.getWidth());
		home.findViewById(R.id.btn_menu_my).performClick();
		assertFalse(home.slidingMenu.isShowing());
		// The menu items stay in the layout after the menu closes, so clicks on them still start
		// their screens.
		home.findViewById(R.id.llyt_setting).performClick();
		Screens.started(SettingActivity.class);
		home.findViewById(R.id.llyt_about1).performClick();
		Screens.started(AboutActivity.class);
	}

	@Test
	public void guestSeesTopicsAndLogsInFromTheMenu() throws Exception {
		// The testlogin button enters as a guest; the intent it starts is used to build the home
		// screen by hand, because Robolectric does not launch started activities itself.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.testlogin).performClick();
		Intent intent = shadowOf(login).getNextStartedActivity();
		org.robolectric.android.controller.ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
		MainActivity home = controller.get();
		Screens.waitFor(() -> home.topics.size() == 3);
		// A guest sees the login label in place of a user name.
		assertEquals("登 录", ((android.widget.TextView) home.findViewById(R.id.tv_username)).getText().toString());
		home.findViewById(R.id.llyt_mybaby).performClick();
		// The my-baby entry needs an account, so a guest is sent to login.
		Screens.started(LoginActivity.class);
		// Pausing the home screen here and resuming it after the login lets the resume path pick
		// up the new login state.
		controller.pause();

		LoginActivity guestLogin = LoginJobsTest.loginAs("13800000001", "123456");
		// The login screen finishes once its login succeeds.
		Screens.waitFor(() -> guestLogin.isFinishing());
		controller.resume();
		assertTrue(app.isLogin());
		// A completed login also registers the push agent.
		assertTrue(com.umeng.message.PushAgent.getInstance(app).isRegistered());
		Screens.waitFor(() -> Screens.texts(home).toString().contains("8℃/-3℃"));
		assertTrue(Screens.texts(home).toString().contains("王悦悦"));
		// Resuming shows the account's data, including the second baby and the VIP icon.
		assertEquals(android.view.View.VISIBLE, home.findViewById(R.id.iv_vip).getVisibility());
	}

	@Test
	@SuppressWarnings("removal")
	public void backTwiceLeavesTheApp() throws Exception {
		MainActivity home = LoginJobsTest.loginToHome();
		// One ACTION_DOWN event is sent twice; the first press only warns.
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		home.dispatchKeyEvent(back);
		assertFalse(home.isFinishing());
		// The first press leaves the screen open and shows the warning toast.
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		// The second press ends the process: catch that exit here instead.
		SecurityManager before = System.getSecurityManager();
		// A manager that allows everything but turns System.exit into a SecurityException carrying
		// the status, so the JVM running the tests keeps going.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(java.security.Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			home.dispatchKeyEvent(back);
		} catch (SecurityException e) {
			// The second press exits with status 0; if it does not exit, no exception is thrown
			// and only the isFinishing check below applies.
			assertEquals("exit 0", e.getMessage());
		} finally {
			// Restored in finally so later tests run under the previous manager even if an
			// assertion fails.
			System.setSecurityManager(before);
		}
		// The screen is marked finishing before the exit call.
		assertTrue(home.isFinishing());
	}
}
