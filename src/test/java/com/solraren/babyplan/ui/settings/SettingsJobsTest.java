package com.solraren.babyplan.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.Screens;
import com.solraren.babyplan.annotation.application.MyApplication;
import com.solraren.babyplan.ui.main.MainActivity;
import com.solraren.babyplan.ui.splash.LoginActivity;
import com.solraren.babyplan.ui.splash.LoginJobsTest;
import com.solraren.babyplan.ui.splash.WBAuthActivity;
import com.solraren.babyplan.utils.common.AppConfig;
import com.solraren.babyplan.utils.umpush.NotificationService;

import java.io.File;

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
 * The settings screen that the home screen's side menu opens, and the screens beside it, against
 * the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

	private MyApplication app;

	@Before
	public void startServer() throws Exception {
		StubServer.start();
		app = (MyApplication) RuntimeEnvironment.getApplication();
		Screens.forgetControllerActivity();
	}

	@After
	public void stopServer() {
		StubServer.stop();
	}

	/** Logs the seeded account in and opens Settings from the home screen's side menu. */
	static SettingActivity openSettings() throws Exception {
		MainActivity home = LoginJobsTest.loginToHome();
		home.findViewById(R.id.llyt_setting).performClick();
		return (SettingActivity) Screens.next(home);
	}

	/** The next screen started through the controller or a service, created and shown. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T nextStarted(Class<T> type) {
		Screens.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Hands one YY push message to the notifier; true when it shows a notification. */
	private boolean pushShowsNotification() throws Exception {
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		int before = shadowOf(manager).size();
		Intent push = new Intent().putExtra("body", "{display_type:'YY',alias:'13800000001',body:{title:'接种提醒',text:'明天可接种'}}");
		Robolectric.buildService(NotificationService.class, push).create().startCommand(0, 1);
		return shadowOf(manager).size() > before;
	}

	@Test
	public void pushSwitchIsKeptAndReadByTheNotifier() throws Exception {
		SettingActivity settings = openSettings();
		assertTrue(pushShowsNotification());
		settings.findViewById(R.id.wiperSwitch1).performClick();
		assertFalse(app.getSharedPreferences("stateswitch", 0).getBoolean("message", true));
		assertFalse(pushShowsNotification());
		// A new settings screen starts off, so one press turns it on again.
		SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
		again.findViewById(R.id.wiperSwitch1).performClick();
		assertTrue(pushShowsNotification());
	}

	@Test
	public void clearingTheCacheDeletesItsFiles() throws Exception {
		SettingActivity settings = openSettings();
		File cached = new File(AppConfig.videoCacheDirPath + "story/1.mp3");
		cached.getParentFile().mkdirs();
		assertTrue(cached.createNewFile());
		settings.findViewById(R.id.rlyt_clear).performClick();
		Screens.waitFor(() -> "清除成功！".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(cached.exists());
	}

	@Test
	public void logoutEndsTheSessionClosesScreensAndShowsLogin() throws Exception {
		MainActivity home = LoginJobsTest.loginToHome();
		home.findViewById(R.id.llyt_setting).performClick();
		SettingActivity settings = (SettingActivity) Screens.next(home);
		settings.findViewById(R.id.tv_logout).performClick();
		Screens.waitFor(() -> home.isFinishing());
		assertTrue(settings.isFinishing());
		assertFalse(app.isLogin());
		nextStarted(LoginActivity.class);
	}

	@Test
	public void changingThePasswordChecksTheFieldsAndNeedsTheNewOneAtLogin() throws Exception {
		SettingActivity settings = openSettings();
		settings.findViewById(R.id.rlyt_changepwd).performClick();
		ChangePassActivity change = nextStarted(ChangePassActivity.class);
		String[][] refused = { { "", "abc123", "abc123", "请输入原密码" }, { "123456", "abc123", "abc124", "两次密码不同，请重新输入" },
				{ "123456", "abc", "abc", "密码不符合要求" }, { "654321", "abc123", "abc123", "修改失败" } };
		for (String[] row : refused) {
			type(change, row[0], row[1], row[2]);
			Screens.waitFor(() -> row[3].equals(ShadowToast.getTextOfLatestToast()));
		}
		type(change, "123456", "abc123", "abc123");
		Screens.waitFor(() -> change.isFinishing());
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

		LoginActivity old = LoginJobsTest.loginAs("13800000001", "123456");
		Screens.waitFor(() -> "密码错误，请重新输入".equals(ShadowToast.getTextOfLatestToast()));
		LoginActivity login = LoginJobsTest.loginAs("13800000001", "abc123");
		Screens.waitFor(() -> login.isFinishing());
		assertFalse(old.isFinishing());
	}

	private static void type(ChangePassActivity change, String old, String password, String again) {
		ShadowToast.reset();
		((EditText) change.findViewById(R.id.et_oldpass)).setText(old);
		((EditText) change.findViewById(R.id.et_newpass)).setText(password);
		((EditText) change.findViewById(R.id.et_newpassagain)).setText(again);
		change.findViewById(R.id.btn_changepwd_done).performClick();
	}

	@Test
	public void aboutShowsVersionAndLink() throws Exception {
		MainActivity home = LoginJobsTest.loginToHome();
		home.findViewById(R.id.llyt_about1).performClick();
		Activity about = nextStarted(AboutActivity.class);
		assertTrue(Screens.texts(about).contains("版本号:1.0"));
		assertTrue(Screens.texts(about).contains("http://app.vaccine-portal.example"));
	}

	@Test
	public void myFeedbackListsWhatTheServerHolds() throws Exception {
		LoginJobsTest.loginToHome();
		Intent intent = new Intent(app, QuestionsActivity.class);
		assertNotNull(app.getPackageManager().resolveActivity(intent, 0));
		QuestionsActivity questions = Robolectric.buildActivity(QuestionsActivity.class, intent).setup().get();
		ListView list = (ListView) questions.findViewById(R.id.lv_questions);
		Screens.waitFor(() -> list.getAdapter().getCount() == 1);
		assertTrue(Screens.texts(list.getAdapter().getView(0, null, list)).contains("希望疫苗提醒能提前一周推送。"));
	}

	@Test
	public void weiboSignInScreenAnswersThroughItsListener() throws Exception {
		Intent intent = new Intent(app, WBAuthActivity.class);
		assertNotNull(app.getPackageManager().resolveActivity(intent, 0));
		WBAuthActivity weibo = Robolectric.buildActivity(WBAuthActivity.class, intent).setup().get();
		weibo.findViewById(R.id.obtain_token_via_sso).performClick();
		assertEquals("取消", ShadowToast.getTextOfLatestToast());
	}
}
