package com.solraren.babyplan.ui.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;

import com.solraren.babyplan.R;
import com.solraren.babyplan.Screens;
import com.solraren.babyplan.annotation.application.MyApplication;
import com.solraren.babyplan.ui.main.MainActivity;
import com.solraren.babyplan.ui.splash.LoginActivity;
import com.solraren.babyplan.ui.splash.LoginJobsTest;
import com.solraren.babyplan.utils.common.AppConfig;
import com.solraren.babyplan.utils.plug.checkupdate.DownloadService;
import com.solraren.babyplan.utils.plug.checkupdate.UpdateManager;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/**
 * Checking for a new version, downloading and installing it, and updating the data files, against
 * the server stand-in (its version.xml names version 1, the manifest's versionCode, until a test
 * sets another).
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateJobsTest {

	private MyApplication app;
	private NotificationManager notifications;

	@Before
	public void startServer() throws Exception {
		StubServer.start();
		app = (MyApplication) RuntimeEnvironment.getApplication();
		notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Screens.forgetControllerActivity();
		// As the system does: binding DownloadService reaches a created one.
		DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class), service.onBind(null));
	}

	@After
	public void stopServer() {
		StubServer.stop();
	}

	/** Waits for the shown update dialog and returns it. */
	private static Dialog updateDialog() {
		Dialog dialog = Screens.dialogWith("更新提示");
		assertTrue(Screens.texts(dialog).toString().contains("新增疫苗接种倒计时提醒"));
		return dialog;
	}

	/** The progress the download notification shows, or null. */
	private String progress() {
		Notification notification = shadowOf(notifications).getNotification(0);
		if (notification == null || notification.contentView == null) {
			return null;
		}
		View view = notification.contentView.apply(app, null);
		return Screens.texts(view).toString();
	}

	/** From Settings: a newer version held half sent, its dialog confirmed, the download notified. */
	private SettingActivity downloadHalfway() throws Exception {
		SettingActivity settings = SettingsJobsTest.openSettings();
		StubServer.setVersion(2);
		settings.findViewById(R.id.btn_setting_check).performClick();
		StubServer.holdApk(true);
		updateDialog().findViewById(R.id.positiveButton).performClick();
		Screens.waitFor(() -> String.valueOf(progress()).matches(".*宝贝计划.apk 正在下载.*[1-9]\\d%.*"));
		return settings;
	}

	@Test
	public void settingsCheckSaysNewerLatestOrFailed() throws Exception {
		SettingActivity settings = SettingsJobsTest.openSettings();
		settings.findViewById(R.id.btn_setting_check).performClick();
		Screens.waitFor(() -> "您已安装了最新版".equals(ShadowToast.getTextOfLatestToast()));
		StubServer.setVersion(2);
		settings.findViewById(R.id.btn_setting_check).performClick();
		updateDialog();
		StubServer.stop();
		settings.findViewById(R.id.btn_setting_check).performClick();
		Screens.waitFor(() -> "下载文件出问题了".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void confirmingDownloadsTheApkWithProgressAndHandsItToTheInstaller() throws Exception {
		SettingActivity settings = downloadHalfway();
		StubServer.holdApk(false);
		Screens.waitFor(() -> settings.isFinishing());
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		InputStream served = new URL(app.getDownloadUrl()).openStream();
		assertArrayEquals(served.readAllBytes(), Files.readAllBytes(new File(install.getData().getPath()).toPath()));
		assertNull(shadowOf(notifications).getNotification(0));
	}

	@Test
	public void cancellingFromTheNotificationStopsTheDownload() throws Exception {
		downloadHalfway();
		shadowOf(notifications).getNotification(0).contentIntent.send();
		Screens.waitFor(() -> "下载已取消".equals(ShadowToast.getTextOfLatestToast()));
		File apk = new File(AppConfig.apkDownloadDirPath + app.getApkName() + ".apk");
		long half = apk.length();
		StubServer.holdApk(false);
		// The download takes the rest that was on its way, then ends without installing.
		Screens.waitFor(() -> apk.length() > half);
		Screens.idleFor(1000);
		assertNull(shadowOf(app).getNextStartedActivity());
		assertNull(shadowOf(notifications).getNotification(0));
		assertEquals(DownloadService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
	}

	@Test
	public void aDownloadThatCannotConnectTakesItsNotificationAway() throws Exception {
		SettingActivity settings = SettingsJobsTest.openSettings();
		StubServer.setVersion(2);
		settings.findViewById(R.id.btn_setting_check).performClick();
		Dialog dialog = updateDialog();
		StubServer.stop();
		dialog.findViewById(R.id.positiveButton).performClick();
		Screens.waitFor(() -> shadowOf(notifications).getNotification(0) == null);
	}

	@Test
	public void homeChecksAsItOpensAndOnTheUpdatePush() throws Exception {
		StubServer.setVersion(2);
		LoginActivity login = LoginJobsTest.loginAs("13800000001", "123456");
		Screens.waitFor(() -> login.isFinishing());
		ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup();
		Dialog dialog = updateDialog();
		assertTrue(Screens.texts(dialog).contains("不更新，退出"));
		dialog.dismiss();
		// The push's notification opens the running home again, whose onNewIntent routes it.
		assertEquals(android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK, app.getPackageManager().getActivityInfo(
				new android.content.ComponentName(app, MainActivity.class), 0).launchMode);
		home.newIntent(new Intent("GX"));
		Screens.waitFor(() -> ShadowDialog.getLatestDialog() != dialog);
		updateDialog();
	}

	@Test
	public void loginScreenChecksSilently() throws Exception {
		StubServer.setVersion(2);
		Robolectric.buildActivity(LoginActivity.class).setup();
		Screens.waitFor(() -> "http://update.server.example/updateapk/BabyPlan.apk".equals(app.getDownloadUrl()));
		Screens.idleFor(500);
		assertNull(ShadowDialog.getLatestDialog());
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void testAccountOpensTheUpdateTestScreenThatChecksATypedHost() throws Exception {
		TestUpdate screen = (TestUpdate) Screens.next(LoginJobsTest.loginAs("147258369", "147369"));
		StubServer.setVersion(2);
		((EditText) screen.findViewById(R.id.et)).setText("update.example/updateapk");
		screen.findViewById(R.id.btn).performClick();
		updateDialog();
		assertEquals("http://update.example/updateapk/BabyPlan.apk", app.getDownloadUrl());
	}

	@Test
	public void homeDownloadsNewerVaccineAndClinicData() throws Exception {
		File[] files = { new File(AppConfig.apkDownloadDirPath + "vaccine.db"), new File(AppConfig.apkDownloadDirPath + "hos.db") };
		for (File file : files) {
			file.delete();
		}
		StubServer.setDataVersion(2);
		LoginJobsTest.loginToHome();
		for (File file : files) {
			Screens.waitFor(() -> file.length() > 0 && version(file) == 2);
		}
		// The app reads the data where its update put it.
		SQLiteDatabase db = com.solraren.babyplan.utils.common.DatabaseManager.openVaccineDb();
		assertEquals(2, db.getVersion());
		db.close();
	}

	private static int version(File file) {
		try {
			SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
			int version = db.getVersion();
			db.close();
			return version;
		} catch (RuntimeException stillDownloading) {
			return -1;
		}
	}

	@Test
	public void onlyANewerVersionOrNewerDataCountsAsAnUpdate() throws Exception {
		UpdateManager manager = new UpdateManager(app);
		String url = "http://update.example/updateapk/version.xml";
		assertEquals(manager.resultOk, manager.fetchAppVersion(url));
		assertEquals(manager.resultError, manager.compareWithRemote(2));
		assertEquals(manager.resultOk, manager.fetchDbConfig(url));
		assertEquals(manager.resultNeedVaccineDb, manager.checkVaccineDb(0));
		assertEquals(manager.resultError, manager.checkVaccineDb(1));
	}
}
