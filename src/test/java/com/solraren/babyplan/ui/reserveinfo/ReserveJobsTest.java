/*
 * Exercises clinic booking, reminders and inquiry pages for a user marked as paid on StubServer,
 * under Robolectric. Before each test the server is started, Screens' controller activity is reset
 * and 13800000001 is set as paid; after each test the server is stopped. Helpers drive the booking
 * form. openForm waits for the clinic phone to load, pick chooses a row in a pop-up list, pickDay
 * moves the DatePicker, and chooseTomorrow builds the picker from the captured intent and passes
 * its result back by hand. The tests cover district and clinic choices, date rules, refused
 * submits, a slot already taken, cancelling, reminders and the inquiry web pages.
 */
package com.solraren.babyplan.ui.reserveinfo;

import static com.solraren.babyplan.Screens.opened;
import static com.solraren.babyplan.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.Screens;
import com.solraren.babyplan.ui.main.MainActivity;
import com.solraren.babyplan.ui.reserveinfo.fanxiang.DatePickerActivity;
import com.solraren.babyplan.ui.reserveinfo.fanxiang.FanxiangReserveActivity;
import com.solraren.babyplan.ui.reserveinfo.fanxiang.MyYuyueActivity;
import com.solraren.babyplan.ui.reserveinfo.fanxiang.ReserveSuccessActivity;
import com.solraren.babyplan.ui.reserveinfo.fanxiang.WenxunActivity;
import com.solraren.babyplan.ui.splash.LoginJobsTest;
import com.solraren.babyplan.ui.vaccinepool.VaccineInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import stubs.server.StubServer;


/**
 * Clinic appointments and reminders from the home screen of a VIP parent, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ReserveJobsTest {

	@Before
	public void startServer() throws Exception {
		StubServer.start();
		Screens.forgetControllerActivity();
		// The paid flag is set after start, and the test that stops and restarts the server sets
		// it again right after restarting.
		StubServer.setPaid("13800000001", true);
	}

	@After
	public void stopServer() throws Exception {
		StubServer.stop();
	}

	private static String text(Activity screen, int id) {
		// Trimmed so that padding spaces around a label don't break the equality checks.
		return ((TextView) screen.findViewById(id)).getText().toString().trim();
	}

	/** Picks the row of the list in the pop-up that the view opens. */
	private static void pick(View opener, int listId, int position) {
		opener.performClick();
		// The list is looked up in the latest popup window, so the opener must show its pop-up
		// when clicked.
		ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(listId);
		list.performItemClick(null, position, 0);
	}

	private static FanxiangReserveActivity openForm(MainActivity home) {
		home.findViewById(R.id.btn_reserveinfo).performClick();
		FanxiangReserveActivity form = opened(FanxiangReserveActivity.class);
		// Waiting on the clinic phone makes sure the form's server data has arrived before a test
		// reads or changes the form.
		Screens.waitFor(() -> text(form, R.id.tvmztel).length() > 0);
		return form;
	}

	/** Sets the picker days ahead of today; returns what it says. */
	private static String pickDay(DatePickerActivity picker, int days) {
		// Today plus the given days, so -1 is yesterday and 7 is a week ahead; Calendar rolls over
		// month and year ends.
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, days);
		((DatePicker) picker.findViewById(R.id.datePicker1)).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
		// Returns the picker's message line, which responds to the new date straight away.
		return text(picker, R.id.tv_selectdate);
	}

	/** Picks tomorrow in the date picker and hands the result back to the form; returns the due doses shown. */
	private static void chooseTomorrow(FanxiangReserveActivity form) {
		form.findViewById(R.id.rlyt_riqi).performClick();
		Intent request = started(DatePickerActivity.class);
		DatePickerActivity picker = org.robolectric.Robolectric.buildActivity(DatePickerActivity.class, request).setup().get();
		pickDay(picker, 1);
		picker.findViewById(R.id.btn_selectok).performClick();
		// Hands back result code 1 with the picker's result intent, which carries the chosen date
		// to the form.
		shadowOf(form).receiveResult(request, 1, shadowOf(picker).getResultIntent());
	}

	@Test
	public void formFillsInAndFollowsTheDistrictAndClinicChosen() throws Exception {
		FanxiangReserveActivity form = openForm(LoginJobsTest.loginToHome());
		// The form opens already filled from the server with a district, a clinic, its address and
		// its working days.
		assertEquals("运河区", text(form, R.id.jzxianqu));
		assertEquals("运河区预防接种门诊", text(form, R.id.jzmenzhen));
		assertEquals("沧州市运河区解放西路12号", text(form, R.id.tvmzdz));
		assertEquals("周一至周五", text(form, R.id.tvmjzr));

		// Choosing clinic row 1 reloads that clinic's details, and the changed phone number shows
		// the reload has finished.
		pick(form.findViewById(R.id.rlyt_selecthos), R.id.lv_zones, 1);
		Screens.waitFor(() -> text(form, R.id.tvmztel).equals("0317-2011003"));
		assertEquals("市妇幼保健院接种门诊", text(form, R.id.jzmenzhen));
		// Choosing district row 1 switches the clinic to that district's first clinic, with its
		// address.
		pick(form.findViewById(R.id.rlyt_selectzone), R.id.lv_zones, 1);
		Screens.waitFor(() -> text(form, R.id.tvmzdz).equals("沧州市新华区建设北街35号"));
		assertEquals("新华区预防接种门诊", text(form, R.id.jzmenzhen));

		// The booking goes to the clinic shown, the district's first.
		chooseTomorrow(form);
		Screens.waitFor(() -> text(form, R.id.tvjzym).length() > 0);
		// Time row 2 is the slot shown as 9:00 ~ 9:30.
		pick(form.findViewById(R.id.rlyt_yytime), R.id.lv_babys, 2);
		assertEquals("9:00 ~ 9:30", text(form, R.id.yytime));
		// The success screen must name the clinic and the time that were submitted.
		form.findViewById(R.id.btn_yuyue).performClick();
		ReserveSuccessActivity success = opened(ReserveSuccessActivity.class);
		assertEquals("新华区预防接种门诊", text(success, R.id.tv_yuyue_hos));
		assertEquals("9:00 ~ 9:30", text(success, R.id.tv_yuyue_time));
	}

	@Test
	public void dateRulesAndTheDosesDueThen() throws Exception {
		FanxiangReserveActivity form = openForm(LoginJobsTest.loginToHome());
		form.findViewById(R.id.rlyt_riqi).performClick();
		DatePickerActivity picker = opened(DatePickerActivity.class);
		// Yesterday gives a past-date message and OK is refused with a toast; 7 days ahead is over
		// the limit, while 6 days is accepted.
		assertEquals("不能选择过去的日期", pickDay(picker, -1));
		picker.findViewById(R.id.btn_selectok).performClick();
		assertEquals("请选择正确的日期", ShadowToast.getTextOfLatestToast());
		assertEquals("预约日期不能超过7天", pickDay(picker, 7));
		assertTrue(pickDay(picker, 6).startsWith("您选择的日期是："));

		chooseTomorrow(form);
		Screens.waitFor(() -> text(form, R.id.tvjzym).length() > 0);
		// The due doses are shown as a comma-separated list.
		String due = text(form, R.id.tvjzym);
		assertTrue(due.contains("百白破疫苗（第1剂）"));
		String today = new java.text.SimpleDateFormat("yyyy/MM/dd").format(new java.util.Date());
		// Recording each due dose as given today leaves nothing due tomorrow. The next pick then
		// toasts that no vaccine is due and hides the vaccine row.
		for (String dose : due.split(",")) StubServer.giveDose("130900260520", dose, today);
		chooseTomorrow(form);
		Screens.waitFor(() -> "宝宝无接种疫苗".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.GONE, form.findViewById(R.id.llytyimiao).getVisibility());
		// and such a day is not booked
		pick(form.findViewById(R.id.rlyt_yytime), R.id.lv_babys, 0);
		// The reset makes the assert see a toast from this submit rather than the earlier one with
		// the same text.
		ShadowToast.reset();
		form.findViewById(R.id.btn_yuyue).performClick();
		assertEquals("宝宝无接种疫苗", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void submitRefusesEachEmptyFieldAndATakenSlotThenBookingsCanBeCancelled() throws Exception {
		MainActivity home = LoginJobsTest.loginToHome();
		// With the server stopped the form cannot load, so submit fails on its first check, the
		// missing district.
		StubServer.stop();
		home.findViewById(R.id.btn_reserveinfo).performClick();
		FanxiangReserveActivity offline = opened(FanxiangReserveActivity.class);
		Screens.idleFor(1000);
		offline.findViewById(R.id.btn_yuyue).performClick();
		assertEquals("请选择县区", ShadowToast.getTextOfLatestToast());
		// The server is restarted and the paid flag set again before the form is opened once more.
		StubServer.start();
		StubServer.setPaid("13800000001", true);

		FanxiangReserveActivity form = openForm(home);
		form.findViewById(R.id.btn_yuyue).performClick();
		// With the form loaded but no date picked, there are no doses yet, so submit is refused
		// with the no-vaccine toast.
		assertEquals("宝宝无接种疫苗", ShadowToast.getTextOfLatestToast());
		chooseTomorrow(form);
		Screens.waitFor(() -> text(form, R.id.tvjzym).length() > 0);
		form.findViewById(R.id.btn_yuyue).performClick();
		// With doses shown but no time chosen, submit asks for a time.
		assertEquals("请选择时间", ShadowToast.getTextOfLatestToast());
		pick(form.findViewById(R.id.rlyt_yytime), R.id.lv_babys, 0);
		form.findViewById(R.id.btn_yuyue).performClick();
		ReserveSuccessActivity success = opened(ReserveSuccessActivity.class);
		// Idling lets the success screen finish its pending work before btn_see is checked.
		Screens.idleFor(1500);
		assertEquals(View.VISIBLE, success.findViewById(R.id.btn_see).getVisibility());

		// The other baby can't have the same clinic's slot that day.
		((ViewGroup) home.findViewById(R.id.llyt_mybabyface)).getChildAt(1).performClick();
		// Home's second baby face was selected, so this form is for the second baby. Tomorrow's
		// slot 0 at the same clinic is already taken and is refused.
		FanxiangReserveActivity other = openForm(home);
		assertEquals("王悦悦", text(other, R.id.babyname));
		chooseTomorrow(other);
		Screens.waitFor(() -> text(other, R.id.tvjzym).length() > 0);
		pick(other.findViewById(R.id.rlyt_yytime), R.id.lv_babys, 0);
		other.findViewById(R.id.btn_yuyue).performClick();
		Screens.waitFor(() -> "该时间段已约满，请选择其他时间".equals(ShadowToast.getTextOfLatestToast()));

		success.findViewById(R.id.btn_see).performClick();
		// btn_see opens the user's bookings, which list the single booking made above.
		MyYuyueActivity mine = opened(MyYuyueActivity.class);
		ListView list = (ListView) mine.findViewById(R.id.lv_myyuyue);
		Screens.waitFor(() -> list.getAdapter().getCount() == 1);
		// The row is built straight from the adapter so the test can read its texts and reach its
		// cancel button.
		View row = list.getAdapter().getView(0, null, list);
		assertTrue(Screens.texts(row).contains("王乐乐"));
		assertTrue(Screens.texts(row).contains("预约时间:  8:00 ~ 8:30"));
		row.findViewById(R.id.btn_cancel).performClick();
		// Confirming the cancel dialog removes the booking, and the list empties once the server
		// answers.
		Screens.dialogWith("您确定要取消此条预约吗?").findViewById(R.id.btn_queding).performClick();
		Screens.waitFor(() -> list.getAdapter().getCount() == 0);

		// Opening the bookings again from home fetches them anew; after a second of idling the
		// list is still empty.
		home.findViewById(R.id.llyt_myyuyue).performClick();
		MyYuyueActivity again = opened(MyYuyueActivity.class);
		Screens.idleFor(1000);
		assertEquals(0, ((ListView) again.findViewById(R.id.lv_myyuyue)).getAdapter().getCount());
	}

	@Test
	public void reminderShowsItsDosesAndOpensTheVaccineOrSaysThereIsNoInformation() throws Exception {
		MainActivity home = LoginJobsTest.loginToHome();
		// Waits until home shows the reminder entry before tapping it.
		Screens.waitFor(() -> home.findViewById(R.id.llyt_reserve).getVisibility() == View.VISIBLE);
		home.findViewById(R.id.llyt_reserve).performClick();
		ReserveInfoActivity reminder = opened(ReserveInfoActivity.class);
		// The loading dialog closes once each dose's request has its answer.
		Screens.waitFor(() -> org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
				.noneMatch(d -> d instanceof com.solraren.babyplan.utils.dialog.LoadingDialog && d.isShowing()));
		// The container holds the dose rows, and the first row's second text gives the vaccine
		// name once its brackets are removed.
		ViewGroup rows = reminder.vaccineContainer;
		assertTrue(rows.getChildCount() > 0);
		assertTrue(Screens.texts(reminder).toString().contains("天可接种"));
		// A row shows the dose, then its vaccine in brackets.
		String vaccine = Screens.texts(rows.getChildAt(0)).get(1).replaceAll("[()]", "");

		// The shipped vaccine.db holds it.
		rows.getChildAt(0).performClick();
		assertTrue(Screens.texts(opened(VaccineInfoActivity.class)).contains(vaccine));
	}

	@Test
	public void inquiryOpensItsPageHereWithItsDialogs() throws Exception {
		MainActivity home = LoginJobsTest.loginToHome();
		home.findViewById(R.id.llytwenxun).performClick();
		WenxunActivity inquiry = opened(WenxunActivity.class);
		android.webkit.WebView web = (android.webkit.WebView) inquiry.findViewById(R.id.webview);
		String url = shadowOf(web).getLastLoadedUrl();
		// Only the start of the URL is fixed: the query values for this user and baby, then an
		// itype parameter whose value is not checked.
		assertTrue(url.startsWith("http://127.0.0.1/Inquiries.aspx?area=1309&p=13800000001&bn=130900260520&itype="));
		// The URL is fetched directly to confirm it answers with status 200.
		java.net.HttpURLConnection page = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
		assertEquals(200, page.getResponseCode());
		// A JsResult with an empty callback lets the alert be driven through the chrome client,
		// which shows it as the app's dialog.
		android.webkit.JsResult result = new android.webkit.JsResult(r -> { });
		shadowOf(web).getWebChromeClient().onJsAlert(web, url, "请如实填写宝宝接种后的情况", result);
		android.app.AlertDialog alert = (android.app.AlertDialog) Screens.dialogWith("请如实填写宝宝接种后的情况");
		alert.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.idleFor(100);
		// Tapping the positive button closes the dialog after a short idle.
		assertTrue(!alert.isShowing());

		// A link of the page opens in the in-app web page.
		String link = "http://web.vaccine.example/BacQuestion/index.html";
		// The link goes through the WebViewClient, which opens it in WebViewActivity with the
		// inquiry title instead of loading it in this page.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
		WebViewActivity linked = opened(WebViewActivity.class);
		assertEquals(link, shadowOf((android.webkit.WebView) linked.findViewById(R.id.webview)).getLastLoadedUrl());
		assertEquals("接种问询", text(linked, R.id.title));
		assertEquals(200, ((java.net.HttpURLConnection) new java.net.URL(link).openConnection()).getResponseCode());
	}
}
