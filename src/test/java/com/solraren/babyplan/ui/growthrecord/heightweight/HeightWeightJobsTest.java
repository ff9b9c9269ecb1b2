package com.solraren.babyplan.ui.growthrecord.heightweight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.Screens;
import com.solraren.babyplan.ui.entity.LabelQuad;
import com.solraren.babyplan.ui.growthrecord.tree.DiaryJobsTest;
import com.solraren.babyplan.ui.growthrecord.tree.GrowingDiaryActivity;
import com.solraren.babyplan.ui.splash.LoginActivity;
import com.solraren.babyplan.ui.splash.LoginJobsTest;
import com.solraren.babyplan.utils.common.AppConfig;
import com.solraren.babyplan.utils.common.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/**
 * Height and weight, from the growth diary, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HeightWeightJobsTest {

	@Before
	public void startServer() throws Exception {
		StubServer.start();
		Screens.forgetControllerActivity();
	}

	@After
	public void stopServer() {
		StubServer.stop();
	}

	static NewHWMainActivity openChart() throws Exception {
		GrowingDiaryActivity diary = DiaryJobsTest.openDiary();
		diary.findViewById(R.id.llyt_addhw).performClick();
		NewHWMainActivity chart = Screens.opened(NewHWMainActivity.class);
		Screens.waitFor(() -> chart.chart != null && chart.weightData != null && !chart.loadingDialog.isShowing());
		return chart;
	}

	private static void touch(View view, int action, float x, float y) {
		view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0));
	}

	private static void pull(View view, float fromY, float toY) {
		touch(view, MotionEvent.ACTION_DOWN, 100, fromY);
		touch(view, MotionEvent.ACTION_MOVE, 100, (fromY + toY) / 2);
		touch(view, MotionEvent.ACTION_MOVE, 100, toY);
		touch(view, MotionEvent.ACTION_UP, 100, toY);
	}

	/** Draws the chart in its container, taps the value at (months, value) and returns the popup's text. */
	private static String tap(ViewGroup container, org.achartengine.a.c chart, double months, double value) {
		Screens.idleFor(100);
		View view = container.getChildAt(container.getChildCount() - 1);
		view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
		double[] point = chart.a(new double[] { months, value });
		// inside the plot: below the top margin (20 px or more on these charts), above the bottom
		assertTrue(point[1] >= 20 && point[1] <= view.getHeight());
		touch(view, MotionEvent.ACTION_DOWN, (float) point[0], (float) point[1]);
		touch(view, MotionEvent.ACTION_UP, (float) point[0], (float) point[1]);
		Dialog[] popup = new Dialog[1];
		Screens.waitFor(() -> {
			for (Dialog shown : ShadowDialog.getShownDialogs()) {
				if (shown.isShowing() && shown.findViewById(R.id.text) != null) popup[0] = shown;
			}
			return popup[0] != null;
		});
		popup[0].dismiss();
		return ((TextView) popup[0].findViewById(R.id.text)).getText().toString();
	}

	/** Months from the birthday to the day, as the screens count them (days / 30). */
	private static double months(String birth, String day) throws Exception {
		java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy/MM/dd");
		return AppUtils.daysBetween(format.parse(birth), format.parse(day)) / 30.0;
	}

	/** Taps the screen where the text shows, as a finger does. */
	private static void tapText(android.app.Activity screen, String text) {
		java.util.ArrayList<View> found = new java.util.ArrayList<View>();
		View root = screen.getWindow().getDecorView();
		root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		int[] at = new int[2];
		found.get(0).getLocationInWindow(at);
		float x = at[0] + found.get(0).getWidth() / 2f, y = at[1] + found.get(0).getHeight() / 2f;
		touch(root, MotionEvent.ACTION_DOWN, x, y);
		touch(root, MotionEvent.ACTION_UP, x, y);
		Screens.idleFor(100);
	}

	private static void clickText(View root, String text) {
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			root.performClick();
		} else if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) clickText(((ViewGroup) root).getChildAt(i), text);
		}
	}

	@Test
	public void chartShowsWeightThenHeightOverTheCurvesAndSwitchesBaby() throws Exception {
		NewHWMainActivity hw = openChart();
		ViewGroup container = hw.findViewById(R.id.rlyt_newcontainer);
		assertEquals("体重(kg)", hw.yAxisLabel.getText().toString());
		assertEquals("8.40", tap(container, hw.chart, months("2026/05/20", "2026/11/20"), 8.4));

		org.achartengine.a.c weightChart = hw.chart;
		tapText(hw, "身高");
		Screens.waitFor(() -> hw.chart != weightChart && !hw.loadingDialog.isShowing());
		assertEquals("身高(cm)", hw.yAxisLabel.getText().toString());
		assertEquals("69.00", tap(container, hw.chart, months("2026/05/20", "2026/11/20"), 69.0));

		org.achartengine.a.c heightChart = hw.chart;
		hw.babyListLayout.getChildAt(1).performClick();
		Screens.waitFor(() -> hw.chart != heightChart && !hw.loadingDialog.isShowing());
		assertEquals(1, hw.selectedBaby);
		assertEquals("89.50", tap(container, hw.chart, months("2024/06/08", "2026/10/08"), 89.5));
	}

	@Test
	public void measurementPickedWithTheRulersIsStoredAndCharted() throws Exception {
		NewHWMainActivity hw = openChart();
		hw.findViewById(R.id.btn_add).performClick();
		Intent intent = Screens.started(NewAddHWActivity.class);
		NewAddHWActivity add = org.robolectric.Robolectric.buildActivity(NewAddHWActivity.class, intent).setup().get();
		float tick = 8 * add.getResources().getDisplayMetrics().density;
		View weightRuler = ((ViewGroup) add.findViewById(R.id.container_w)).getChildAt(0);
		View heightRuler = ((ViewGroup) add.findViewById(R.id.container_h)).getChildAt(0);
		touch(weightRuler, MotionEvent.ACTION_DOWN, 1000, 10);
		touch(weightRuler, MotionEvent.ACTION_MOVE, 1000 - 91.5f * tick, 10);
		touch(heightRuler, MotionEvent.ACTION_DOWN, 2000, 10);
		touch(heightRuler, MotionEvent.ACTION_MOVE, 2000 - 215.5f * tick, 10);
		Screens.idleFor(100);
		assertEquals("9.1 kg", add.weightView.getText().toString());
		assertEquals("71.5 cm", add.heightView.getText().toString());

		add.findViewById(R.id.llyt_selectdate).performClick();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		date.updateDate(2026, 11, 10);
		date.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
		Screens.idleFor(100);
		assertEquals("2026年12月10日", add.dateView.getText().toString());

		tapText(add, "保存");
		Screens.waitFor(() -> add.isFinishing());
		assertEquals(205, shadowOf(add).getResultCode());
		org.achartengine.a.c before = hw.chart;
		shadowOf(hw).receiveResult(intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
		Screens.waitFor(() -> hw.chart != before && !hw.loadingDialog.isShowing());
		assertEquals("9.10", tap(hw.findViewById(R.id.rlyt_newcontainer), hw.chart, months("2026/05/20", "2026/12/10"), 9.1));
	}

	@Test
	public void aMeasurementSavedWithTheWeightRulerUntouchedIsStored() throws Exception {
		openChart().findViewById(R.id.btn_add).performClick();
		NewAddHWActivity add = Screens.opened(NewAddHWActivity.class);
		tapText(add, "保存");
		Screens.waitFor(() -> add.isFinishing());
		assertEquals(205, shadowOf(add).getResultCode());
	}

	@Test
	public void chartWithNoMeasurementsShowsTheCurvesAlone() throws Exception {
		// 13800000002's baby 赵小禾, a girl, once bound and with a nickname set, has no measurements
		Screens.call("NoBaby", "mobile", "13800000002", "area", "1309");
		Screens.call("ChangeNickName", "mobile", "13800000002", "newNickName", "小禾妈妈");
		LoginActivity login = LoginJobsTest.loginAs("13800000002", "654321");
		Screens.waitFor(() -> login.isFinishing());
		Screens.next(login).findViewById(R.id.llyt_mybaby_c).performClick();
		Screens.opened(GrowingDiaryActivity.class).findViewById(R.id.llyt_addhw).performClick();
		NewHWMainActivity hw = Screens.opened(NewHWMainActivity.class);
		Screens.waitFor(() -> hw.chart != null && !hw.loadingDialog.isShowing());
		ViewGroup container = hw.findViewById(R.id.rlyt_newcontainer);
		assertEquals("17.84", tap(container, hw.chart, 60, AppConfig.girlWeightPercentiles[2][19]));

		org.achartengine.a.c weightChart = hw.chart;
		tapText(hw, "身高");
		Screens.waitFor(() -> hw.chart != weightChart && !hw.loadingDialog.isShowing());
		assertEquals("109.80", tap(container, hw.chart, 60, AppConfig.girlHeightPercentiles[2][19]));
	}

	static HWMainActivity openList() throws Exception {
		NewHWMainActivity chart = openChart();
		tapText(chart, "全部记录");
		HWMainActivity list = Screens.opened(HWMainActivity.class);
		Screens.waitFor(() -> list.records.size() == 10);
		return list;
	}

	@Test
	public void listShowsNewestFirstLoadsMoreRefreshesAndSwitchesBaby() throws Exception {
		HWMainActivity list = openList();
		LabelQuad newest = list.records.get(0);
		assertEquals("2026/11/20", newest.getFourth());
		String row = Screens.texts(list.adapter.getView(0, null, null)).toString();
		assertTrue(row.contains("身高: 69.0 cm") && row.contains("体重: 8.4 kg"));

		View swipe = list.findViewById(R.id.swipe_container);
		((android.widget.ListView) list.findViewById(R.id.lv_hws)).setSelection(9);
		Screens.idleFor(100);
		pull(swipe, 400, 0);
		Screens.waitFor(() -> list.records.size() == 11);
		assertEquals("2026/05/21", list.records.get(10).getFourth());

		// a measurement stored meanwhile from another phone shows on top after a refresh
		Screens.call("ADDGrowthRecord_HeightWeight", "area", "1309", "mobile", "13800000001", "babynumber", "130900260520",
				"height", "70.5", "weight", "8.6", "writetime", "2026-12-01");
		((android.widget.ListView) list.findViewById(R.id.lv_hws)).setSelection(0);
		Screens.idleFor(100);
		pull(swipe, 10, 400);
		Screens.waitFor(() -> list.records.size() == 10);
		assertEquals("2026/12/01", list.records.get(0).getFourth());
		assertEquals("2026/11/20", list.records.get(1).getFourth());

		list.babyFaceLayout.getChildAt(1).performClick();
		Screens.waitFor(() -> list.records.size() == 2);
		assertEquals("2026/10/08", list.records.get(0).getFourth());
		assertTrue(Screens.texts(list.adapter.getView(0, null, null)).contains(AppUtils.getChildAge("2024/06/08", "2026/10/08")));
	}

	@Test
	public void olderFormRefusesOutOfRangeAndEmptyValuesAndListsAGoodOne() throws Exception {
		HWMainActivity list = openList();
		list.findViewById(R.id.label_list_sample_rfab).performClick();
		clickText(list.getWindow().getDecorView(), "添加");
		AddHWActivity add = Screens.opened(AddHWActivity.class);
		add.findViewById(R.id.btn_save).performClick();
		assertEquals("请添加身高~", ShadowToast.getTextOfLatestToast());
		EditText height = add.findViewById(R.id.et_height);
		height.setText("350");
		assertEquals("身高最大不能超过300cm", ShadowToast.getTextOfLatestToast());
		assertEquals("300", height.getText().toString());
		// typed as on the phone's keys: the field takes whole numbers only
		height.setText("");
		for (int key : new int[] { KeyEvent.KEYCODE_7, KeyEvent.KEYCODE_PERIOD, KeyEvent.KEYCODE_2 }) {
			height.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
			height.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
		}
		assertEquals("72", height.getText().toString());
		add.findViewById(R.id.btn_save).performClick();
		assertEquals("请添加体重~", ShadowToast.getTextOfLatestToast());
		((EditText) add.findViewById(R.id.et_weight)).setText("9");
		add.findViewById(R.id.btn_save).performClick();
		Screens.waitFor(() -> add.isFinishing());
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		Screens.waitFor(() -> list.records.size() == 10 && "72".equals(list.records.get(0).getSecond()));
		assertEquals(AppUtils.formatCurrentDate("yyyy/MM/dd"), list.records.get(0).getFourth());
	}

	@Test
	public void heightAndWeightCurvesShowTheChosenBabysValues() throws Exception {
		HWMainActivity list = openList();
		list.findViewById(R.id.label_list_sample_rfab).performClick();
		clickText(list.getWindow().getDecorView(), "身高曲线");
		HeightLineActivity heights = Screens.opened(HeightLineActivity.class);
		Screens.waitFor(() -> heights.weights != null && heights.weights.length == 11);
		heights.babyFaceLayout.getChildAt(1).performClick();
		Screens.waitFor(() -> heights.weights != null && heights.weights.length == 2);
		assertEquals(months("2024/06/08", "2026/10/08"), heights.heights[1], 0.001);
		assertEquals(89.5, heights.weights[1], 0.001);
		assertEquals(1, ((ViewGroup) heights.findViewById(R.id.rlyt_container)).getChildCount());

		list.findViewById(R.id.label_list_sample_rfab).performClick();
		clickText(list.getWindow().getDecorView(), "体重曲线");
		WeightLineActivity weights = Screens.opened(WeightLineActivity.class);
		Screens.waitFor(() -> weights.chart != null && weights.yValues != null && weights.yValues.length == 11);
		weights.babyFaceLayout.getChildAt(1).performClick();
		Screens.waitFor(() -> weights.yValues != null && weights.yValues.length == 2 && weights.chart != null);
		ViewGroup container = weights.findViewById(R.id.rlyt_container);
		Screens.waitFor(() -> container.getChildCount() == 1);
		assertEquals("12.8", tap(container, weights.chart, months("2024/06/08", "2026/10/08"), 12.8));
	}
}
