package com.solraren.babyplan.utils.umpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.Screens;
import com.solraren.babyplan.annotation.application.CrashHandler;
import com.solraren.babyplan.annotation.application.MyApplication;
import com.solraren.babyplan.ui.main.HomeJobsTest;
import com.solraren.babyplan.ui.main.MainActivity;
import com.solraren.babyplan.ui.notification.NotifiMainActivity;
import com.solraren.babyplan.ui.splash.LoginActivity;
import com.solraren.babyplan.ui.splash.LoginJobsTest;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/**
 * Push messages handed to the push stand-in, the notifications they become and the screens these
 * open, the minute tick that keeps the push service and the login check running, and the crash
 * handler. Android runs the services that the app starts; here each test runs them in turn.
 */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

	private MyApplication app;
	private NotificationManager notifications;

	@Before
	public void startServer() throws Exception {
		StubServer.start();
		app = (MyApplication) RuntimeEnvironment.getApplication();
		notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Screens.forgetControllerActivity();
		// The home screen sets the push alias in an AsyncTask: let it run at once.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@After
	public void stopServer() {
		StubServer.stop();
	}

	/** A message of the given type sent to the alias, whose custom topic starts the notifier. */
	private static String message(String type, String alias, String url) {
		return "{display_type:'" + type + "',alias:'" + alias + "',body:{title:'宝贝计划',text:'新消息',"
				+ "custom:\"{topic:'babyplanstartService'}\"},extra:{url:'" + url + "'}}";
	}

	/** The push server hands the message to the push service. */
	private static void arrive(String body) {
		Robolectric.buildService(UmengService.class, new Intent().putExtra("body", body)).create().startCommand(0, 1);
	}

	/** Takes the started services off the list up to one of the given type, and runs it. */
	private ServiceController<? extends Service> run(Class<? extends Service> type) {
		Intent[] found = new Intent[1];
		Screens.waitFor(() -> {
			Intent started = shadowOf(app).getNextStartedService();
			if (started != null && type.getName().equals(started.getComponent().getClassName())) {
				found[0] = started;
			}
			return found[0] != null;
		});
		return Robolectric.buildService(type, found[0]).create().startCommand(0, 1);
	}

	/** The message arrives and goes through the app's push service to the notifier: its notification. */
	private Notification push(String body) {
		List<Notification> before = shadowOf(notifications).getAllNotifications();
		arrive(body);
		run(MyPushIntentService.class);
		run(NotificationService.class);
		for (Notification shown : shadowOf(notifications).getAllNotifications()) {
			if (!before.contains(shown)) {
				return shown;
			}
		}
		throw new AssertionError("no notification");
	}

	/** Taps the notification: the screen it starts, of the given type, created and shown. */
	private <T extends android.app.Activity> T tap(Notification notification, Class<T> type) throws Exception {
		notification.contentIntent.send();
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(type.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(type, started).setup().get();
	}

	@Test
	public void homeRegistersAndAMessageToTheUsersAliasArrives() throws Exception {
		LoginJobsTest.loginToHome();
		assertTrue(PushAgent.getInstance(app).isRegistered());
		// Forget the services that login and home started on their way.
		while (shadowOf(app).getNextStartedService() != null) {
		}
		arrive(message("YY", "13800000001", ""));
		assertEquals(MyPushIntentService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void messageBecomesANotificationAndLightsTheHomeBadge() throws Exception {
		MainActivity home = LoginJobsTest.loginToHome();
		ImageView badge = (ImageView) home.findViewById(R.id.ivnotification);
		assertEquals(R.drawable.icon_bottom_tab_sms, shadowOf(badge.getDrawable()).getCreatedFromResId());
		Notification shown = push(message("YY", "13800000001", ""));
		assertEquals("宝贝计划温馨提醒，您有新的消息", shown.tickerText);
		Screens.waitFor(() -> shadowOf(badge.getDrawable()).getCreatedFromResId() == R.drawable.icon_bottom_tab_smsnew);
	}

	@Test
	public void sdkShownMessageObeysItsBuilderAndItsTapShowsTheCustomText() throws Exception {
		LoginJobsTest.loginToHome();
		arrive("{display_type:'notification',builder_id:1,body:{title:'宝贝计划',custom:'不显示'}}");
		assertEquals(0, shadowOf(notifications).size());
		arrive("{display_type:'notification',body:{title:'宝贝计划',text:'新活动',custom:'今天有新活动'}}");
		shadowOf(notifications).getAllNotifications().get(0).contentIntent.send();
		run(UmengService.class);
		assertEquals("今天有新活动", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void tappedNotificationsOpenTheMessagesAndEachItsOwnLink() throws Exception {
		LoginJobsTest.loginToHome();
		Notification messages = push(message("YY", "13800000001", ""));
		Notification first = push(message("YJ", "13800000001", "http://news.example/1.html"));
		// Notification ids and request codes come from the clock.
		Thread.sleep(2);
		Notification second = push(message("YJ", "13800000001", "http://news.example/2.html"));
		tap(messages, MainActivity.class);
		Screens.started(NotifiMainActivity.class);
		tap(second, MainActivity.class);
		assertEquals("http://news.example/2.html", shadowOf(app).getNextStartedActivity().getDataString());
		tap(first, MainActivity.class);
		assertEquals("http://news.example/1.html", shadowOf(app).getNextStartedActivity().getDataString());
	}

	@Test
	public void tapWithNoOneLoggedInLogsTheSavedAccountInAndOpensTheMessages() throws Exception {
		LoginJobsTest.loginToHome();
		// As in a new process: the login lives in memory only; the saved account and push stay.
		app.setLogin(false);
		app.setUserId(null);
		LoginActivity login = tap(push(message("YY", "13800000001", "")), LoginActivity.class);
		Screens.waitFor(() -> login.isFinishing());
		assertTrue(app.isLogin());
		assertTrue(Screens.next(login) instanceof MainActivity);
		Screens.started(NotifiMainActivity.class);
	}

	@Test
	public void minuteTickStartsPushAndTheLoginCheckThatFindsTheOtherPhone() throws Exception {
		LoginJobsTest.loginToHome();
		HomeJobsTest.loginFromAnotherPhone("13800000001", "123456");
		app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		run(UmengService.class);
		ServiceController<? extends Service> check = run(CheckLoginStateService.class);
		try {
			Screens.dialogWith("登陆提醒");
		} finally {
			check.destroy();
		}
	}

	@Test
	public void minuteTickLeavesRunningServicesAlone() {
		List<ActivityManager.RunningServiceInfo> running = new ArrayList<ActivityManager.RunningServiceInfo>();
		for (Class<?> type : new Class<?>[] { UmengService.class, CheckLoginStateService.class }) {
			ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
			info.service = new ComponentName(app, type);
			running.add(info);
		}
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(running);
		app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		Screens.idleFor(100);
		assertNull(shadowOf(app).getNextStartedService());
	}

	@Test
	@SuppressWarnings("removal")
	public void uncaughtExceptionShowsTheMessageAndClosesTheApp() throws Exception {
		// The static stack still holds the screens of earlier tests, some of them already destroyed.
		MyApplication.activityStack.clear();
		MainActivity home = LoginJobsTest.loginToHome();
		Thread.UncaughtExceptionHandler crash = Thread.getDefaultUncaughtExceptionHandler();
		assertSame(CrashHandler.getInstance(), crash);
		// The handler's exit thread alone ends the process: catch that here.
		List<Integer> exits = Collections.synchronizedList(new ArrayList<Integer>());
		SecurityManager before = System.getSecurityManager();
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
		});
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(java.security.Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				exits.add(status);
				throw new SecurityException("exit " + status);
			}
		});
		try {
			crash.uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
		} finally {
			for (Thread thread : Thread.getAllStackTraces().keySet()) {
				if (thread.getClass().getSimpleName().equals("CrashExitThread")) {
					thread.join(5000);
				}
			}
			System.setSecurityManager(before);
			Thread.setDefaultUncaughtExceptionHandler(crash);
		}
		assertEquals("很抱歉，程序出现异常，即将退出。", ShadowToast.getTextOfLatestToast());
		assertTrue(home.isFinishing());
		assertEquals(Collections.singletonList(0), exits);
	}
}
