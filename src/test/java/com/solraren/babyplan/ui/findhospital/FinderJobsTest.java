/*
 * Drives the clinic finder with Robolectric: each test logs in, opens the vaccination records
 * screen and taps its find-hospital button, then works on the finder and on the clinic detail, map
 * and path screens it leads to. The position the location client reports comes from the
 * baidu.location system property, and a test that never sets it starts with no fix. Accelerometer
 * events sent through the shadow sensor manager act as shakes. The tests check whether the
 * finder's dataLoader is registered as a sensor listener, because a shake only reaches it while it
 * is. StubServer runs for each test and is stopped after it.
 */
package com.solraren.babyplan.ui.findhospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.model.LatLng;
import com.solraren.babyplan.R;
import com.solraren.babyplan.Screens;
import com.solraren.babyplan.annotation.application.MyApplication;
import com.solraren.babyplan.ui.settings.CitysListActivity;
import com.solraren.babyplan.ui.splash.LoginJobsTest;
import com.solraren.babyplan.ui.vaccinationrecord.VaccineRecordMainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/**
 * The clinic finder from the records screen, against the server stand-in and the Baidu stand-ins
 * (the location client reports the position set in baidu.location).
 */
@RunWith(RobolectricTestRunner.class)
public class FinderJobsTest {

	/** A point in 沧州, 0.6 km east and 0.55 km south of its nearest clinic. */
	private static final String CANGZHOU = "38.3040,116.8400";

	/**
	 * The application under test, read here for the city access code the finder stores after
	 * locating.
	 */
	private MyApplication app;
	/**
	 * The shadow of the application's sensor manager; shake() sends events through it, and tests
	 * ask it whether the finder's dataLoader is a listener.
	 */
	private ShadowSensorManager sensors;
	/**
	 * One accelerometer per test instance. setUp adds it to the shadow manager, so the finder can
	 * find an accelerometer to listen to.
	 */
	private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);

	@Before
	public void startServer() throws Exception {
		// The server must be running before openFinder logs in, because login and every search go
		// to it.
		StubServer.start();
		app = (MyApplication) RuntimeEnvironment.getApplication();
		// Clears the activity Screens remembers from an earlier test, so Screens.next follows only
		// this test's screens.
		Screens.forgetControllerActivity();
		sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
		// Without this sensor the emulated device reports no accelerometer, and shake() would have
		// nothing to send events from.
		sensors.addSensor(accelerometer);
	}

	@After
	public void stopServer() {
		// System properties outlive the test instance, so a position left set here would give the
		// next test a fix it did not ask for.
		System.clearProperty("baidu.location");
		StubServer.stop();
	}

	/**
	 * Login comes first because the records screen needs a signed-in account. Screens.next then
	 * turns the activity that the button click started into the finder instance returned here.
	 */
	private FindPositonAndHosActivity openFinder() throws Exception {
		LoginJobsTest.loginToHome();
		VaccineRecordMainActivity records = Robolectric.buildActivity(VaccineRecordMainActivity.class).setup().get();
		records.findViewById(R.id.btn_findHospital).performClick();
		return (FindPositonAndHosActivity) Screens.next(records);
	}

	/** Two readings 100 ms apart that differ by 100 on x. */
	private void shake() throws InterruptedException {
		// Readings of x go 100 and then 0. Thread.sleep lets real time pass between them;
		// Screens.idleFor only advances the looper clock.
		for (float x : new float[] { 100, 0 }) {
			sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { x, 0, 0 }).build());
			Thread.sleep(100);
		}
	}

	/**
	 * Trimming drops the whitespace around a label, so the assertions compare only the visible
	 * words.
	 */
	private static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString().trim();
	}

	/**
	 * Waiting for the access code 1309 puts the shake after the location step has finished. The
	 * second test shows that a shake made before there is a position only shows a message. The
	 * method returns once the list has at least one row.
	 */
	private FindPositonAndHosActivity searchedInCangzhou() throws Exception {
		System.setProperty("baidu.location", CANGZHOU);
		FindPositonAndHosActivity finder = openFinder();
		Screens.waitFor(() -> "1309".equals(app.getAccessCode()));
		shake();
		ListView list = (ListView) finder.findViewById(R.id.lv_findhospital);
		Screens.waitFor(() -> list.getAdapter().getCount() > 0);
		return finder;
	}

	/**
	 * performItemClick takes a null view here, because the click only uses the position, row 0.
	 * The wait lasts until the click has started the next activity, and Screens.next then builds
	 * that activity as a HospitalInfoActivity.
	 */
	private HospitalInfoActivity openFirstClinic() throws Exception {
		FindPositonAndHosActivity finder = searchedInCangzhou();
		ListView list = (ListView) finder.findViewById(R.id.lv_findhospital);
		list.performItemClick(null, 0, 0);
		Screens.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
		return (HospitalInfoActivity) Screens.next(finder);
	}

	/**
	 * findViewsWithText matches any text that contains the given string, ignoring case, and this
	 * method returns the first match. views.get(0) throws if nothing on screen matches.
	 */
	private static View withText(android.app.Activity activity, String text) {
		ArrayList<View> views = new ArrayList<View>();
		activity.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
		return views.get(0);
	}

	/**
	 * 116.84 is the second number in CANGZHOU. The assertion shows that the finder's longitude
	 * field holds it unchanged once the address is shown.
	 */
	@Test
	public void locateMeShowsTheAddressAndKeepsTheCityCode() throws Exception {
		System.setProperty("baidu.location", CANGZHOU);
		FindPositonAndHosActivity finder = openFinder();
		Screens.waitFor(() -> text(finder, R.id.tv_showmsg).startsWith("您当前位置:河北省沧州市"));
		assertEquals("1309", app.getAccessCode());
		assertEquals(116.84, finder.longitude, 1e-9);
	}

	@Test
	public void shakeWithoutPositionSaysSoAndWithOneListsTheNearestClinicsAgainAndAgain() throws Exception {
		// No baido.location has been set yet, so this shake finds no position.
		FindPositonAndHosActivity finder = openFinder();
		shake();
		assertEquals("网络不给力啊,再等等...", text(finder, R.id.tv_showmsg));
		// After that failed shake the finder stops listening, and the assertion below shows it
		// listens again about 3 s later.
		assertFalse(sensors.hasListener(finder.dataLoader));
		System.setProperty("baidu.location", CANGZHOU);
		Screens.idleFor(3000);
		assertTrue(sensors.hasListener(finder.dataLoader));
		Screens.waitFor(() -> "1309".equals(app.getAccessCode()));
		shake();
		ListView list = (ListView) finder.findViewById(R.id.lv_findhospital);
		// The search returns four clinics, and the footer text below states that number. The
		// expected order is the order the list shows.
		Screens.waitFor(() -> list.getAdapter().getCount() == 4);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < 4; i++) {
			// The first text in each row is the clinic name line.
			names.add(Screens.texts(list.getAdapter().getView(i, null, list)).get(0));
		}
		assertEquals("[门诊名称：运河区预防接种门诊, 门诊名称：市妇幼保健院接种门诊, 门诊名称：新华区预防接种门诊, 门诊名称：沧县预防接种门诊]", names.toString());
		assertEquals("* 以上为距离最近的4个门诊，请以实际为准", text(finder, R.id.tv_seeall));
		// A row shows no number that nothing sets.
		assertNull(((android.widget.ImageView) list.getAdapter().getView(0, null, list).findViewById(R.id.iv_num1)).getDrawable());
		// After a successful shake the listener comes back within 3 s as well.
		Screens.idleFor(3000);
		assertTrue(sensors.hasListener(finder.dataLoader));
		// Leaving within 3 s of a shake: the closed finder listens no more.
		shake();
		// The back control is found by its label because the test has no id for it.
		withText(finder, "‹ 返回").performClick();
		Screens.idleFor(3000);
		assertFalse(sensors.hasListener(finder.dataLoader));
	}

	@Test
	public void searchOutsideTheServedAreasShowsTheServersMessageAndAFailedOneAsksToShakeAgain() throws Exception {
		// A position outside every area the server serves.
		System.setProperty("baidu.location", "39.9042,116.4074");
		FindPositonAndHosActivity finder = openFinder();
		// This position gets no access code, so the test waits on the longitude instead, which is
		// set once the location arrives.
		Screens.waitFor(() -> finder.longitude != 0);
		shake();
		Screens.dialogWith("您所在的地区暂无门诊信息");
		// With the server stopped, the next search fails and the finder shows its failure text in
		// place of a dialog.
		StubServer.stop();
		Screens.idleFor(3000);
		shake();
		Screens.waitFor(() -> "获取数据失败，请重新摇一下".equals(text(finder, R.id.tv_showmsg)));
	}

	@Test
	public void clinicDetailsShowTheRoutesStepByStepAndCallTheClinic() throws Exception {
		HospitalInfoActivity info = openFirstClinic();
		assertTrue(Screens.texts(info).containsAll(List.of("运河区预防接种门诊", "0317-2011001", "沧州市运河区解放西路12号", "周一至周五")));
		BaiduMap map = ((com.baidu.mapapi.map.MapView) info.findViewById(R.id.map)).getMap();
		// Mode 0 keeps the route mode the screen opens with, without a click; the other two pick
		// transit and driving. Each mode must give the same two steps.
		for (int mode : new int[] { 0, R.id.btn_transit, R.id.btn_drive }) {
			if (mode != 0) {
				info.findViewById(mode).performClick();
			}
			Screens.waitFor(() -> info.findViewById(R.id.next).getVisibility() == View.VISIBLE);
			info.findViewById(R.id.next).performClick();
			String first = ((TextView) map.getInfoWindow().getView()).getText().toString();
			info.findViewById(R.id.next).performClick();
			String second = ((TextView) map.getInfoWindow().getView()).getText().toString();
			// CANGZHOU is 0.6 km east and 0.55 km south of this clinic, so the route goes west
			// about 600 m and then north about 550 m. That is why the patterns are 6xx and 5xx
			// metres.
			assertTrue(first, first.matches("向西(步行|乘公交|驾车)6\\d\\d米"));
			assertTrue(second, second.matches("向北(步行|乘公交|驾车)5\\d\\d米，到达终点"));
			// Going back one step must show the first step's text again, exactly.
			info.findViewById(R.id.pre).performClick();
			assertEquals(first, ((TextView) map.getInfoWindow().getView()).getText().toString());
		}
		info.findViewById(R.id.btn_boda).performClick();
		// The call goes out as an ACTION_CALL intent with a tel: URI that holds the clinic's
		// number.
		Intent call = shadowOf(info).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:0317-2011001", call.getDataString());
	}

	@Test
	public void clinicMapShowsTheAreaPicksAnotherAndTakesTapsAndDrags() throws Exception {
		FindPositonAndHosActivity finder = searchedInCangzhou();
		finder.findViewById(R.id.icon_map).performClick();
		Screens.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
		HospitalMapActivity mapScreen = (HospitalMapActivity) Screens.next(finder);
		Screens.waitFor(() -> mapScreen.hospitalMarkers != null && mapScreen.hospitalMarkers.length == 4);
		BaiduMap map = mapScreen.baiduMap;
		assertEquals("沧州市", text(mapScreen, R.id.tv_area));
		// Five overlays: the four clinic markers plus one more.
		assertEquals(5, map.getOverlays().size());

		map.tap(mapScreen.hospitalMarkers[0]);
		Dialog summary = Screens.dialogWith("门诊信息");
		assertTrue(Screens.texts(summary).contains("门诊名称: 运河区预防接种门诊\n门诊地址: 沧州市运河区解放西路12号"));
		summary.findViewById(R.id.positiveButton).performClick();
		Screens.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
		assertEquals(HospitalInfoActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

		// A tap away from every marker asks whether to relocate. Confirming moves myMarker to
		// 38.31,116.85, and the screen's longitude follows it.
		map.tap(new LatLng(38.31, 116.85));
		Screens.dialogWith("重新定位").findViewById(R.id.btn_queding).performClick();
		assertEquals(38.31, mapScreen.myMarker.getPosition().latitude, 1e-9);
		assertEquals(116.85, mapScreen.longitude, 1e-9);

		map.drag(mapScreen.hospitalMarkers[1], new LatLng(38.32, 116.86));
		assertEquals("拖拽结束，新位置：38.32, 116.86", ShadowToast.getTextOfLatestToast());

		// Clearing removes all five overlays, and resetting draws the same five again.
		withText(mapScreen, "清除").performClick();
		assertEquals(0, map.getOverlays().size());
		withText(mapScreen, "重置").performClick();
		assertEquals(5, map.getOverlays().size());

		mapScreen.findViewById(R.id.btn_select).performClick();
		Intent pick = shadowOf(mapScreen).getNextStartedActivity();
		CitysListActivity picker = Robolectric.buildActivity(CitysListActivity.class, pick).setup().get();
		ListView cities = (ListView) picker.findViewById(R.id.country_lvcountry);
		int row = 0;
		// Scans the rows until one shows the city. If the city were missing, the loop would run
		// off the end of the adapter and throw.
		while (!Screens.texts(cities.getAdapter().getView(row, null, cities)).contains("石家庄市")) {
			row++;
		}
		cities.performItemClick(null, row, 0);
		// Robolectric does not pass results between activities built on their own, so the picker's
		// result is handed to the map screen by hand.
		shadowOf(mapScreen).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		// The newly picked city has two clinics, and its first marker belongs to one of them.
		Screens.waitFor(() -> mapScreen.hospitalMarkers.length == 2);
		assertEquals("石家庄市", text(mapScreen, R.id.tv_area));
		map.tap(mapScreen.hospitalMarkers[0]);
		assertTrue(Screens.texts(Screens.dialogWith("门诊信息")).toString().contains("长安区预防接种门诊"));
	}

	@Test
	public void clinicPathPageClosesItsLoadingDialogWhenDone() throws Exception {
		HospitalInfoActivity info = openFirstClinic();
		((View) info.findViewById(R.id.tv_hospitalinfo_address).getParent()).performClick();
		HosPathActivity path = (HosPathActivity) Screens.next(info);
		WebView web = (WebView) path.findViewById(R.id.webview);
		assertEquals("file:///android_asset/index2.html", shadowOf(web).getLastLoadedUrl());
		// The shadow WebView only records the loaded URL, so the page events are fired on its
		// client by hand.
		shadowOf(web).getWebViewClient().onPageStarted(web, "file:///android_asset/index2.html", null);
		assertTrue(path.webHelper.isShowing());
		shadowOf(web).getWebViewClient().onPageFinished(web, "file:///android_asset/index2.html");
		// The loading dialog only closes after some time has passed after onPageFinished, and
		// idling 2 s covers that.
		Screens.idleFor(2000);
		assertFalse(path.webHelper.isShowing());
	}
}
