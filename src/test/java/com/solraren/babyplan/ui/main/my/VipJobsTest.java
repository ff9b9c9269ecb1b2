/*
 * Checks the VIP gates of the home screen, the VIP page and its three ways to open VIP, and the
 * WeChat Pay result screen with its order polling, against a StubServer started and stopped around
 * each test. StubServer.setPaid marks an account as paid, and a login after that makes
 * MyApplication report VIP; without it the seeded account is not VIP. payWithWeChat and
 * orderPolling chain the pay flow: the pay screen creates an order id stored in the application, a
 * paid answer starts WXMessageService with that id, and the service's queries decide what the
 * result screen shows. Time is moved on with Screens.idleFor so polling that waits between queries
 * can finish within a test.
 */
package com.solraren.babyplan.ui.main.my;

import static com.solraren.babyplan.Screens.opened;
import static com.solraren.babyplan.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.solraren.babyplan.R;
import com.solraren.babyplan.Screens;
import com.solraren.babyplan.annotation.application.MyApplication;
import com.solraren.babyplan.ui.main.MainActivity;
import com.solraren.babyplan.ui.main.my.wxpay.PayActivity;
import com.solraren.babyplan.ui.main.my.wxpay.WXMessageService;
import com.solraren.babyplan.ui.reserveinfo.ReserveInfoActivity;
import com.solraren.babyplan.ui.reserveinfo.fanxiang.FanxiangReserveActivity;
import com.solraren.babyplan.ui.reserveinfo.fanxiang.WenxunActivity;
import com.solraren.babyplan.ui.splash.LoginActivity;
import com.solraren.babyplan.ui.splash.LoginJobsTest;
import com.solraren.babyplan.wxapi.WXPayEntryActivity;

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
 * The VIP gates of the home screen, the VIP page, its business hall and SMS openings and buying VIP
 * with WeChat Pay, against the server and WeChat stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class VipJobsTest {

	/**
	 * The running application as MyApplication, used for login, VIP and order id state.
	 */
	private MyApplication app;

	@Before
	public void startServer() throws Exception {
		StubServer.start();
		// Read after the server starts and before any test logs in.
		app = (MyApplication) RuntimeEnvironment.getApplication();
		Screens.forgetControllerActivity();
	}

	@After
	public void stopServer() {
		StubServer.stop();
	}

	private static MainActivity homeWithReminder() throws Exception {
		MainActivity home = LoginJobsTest.loginToHome();
		// The three gates sit on the reminder row, which appears only after the reservation has
		// loaded.
		Screens.waitFor(() -> home.findViewById(R.id.llyt_reserve).getVisibility() == View.VISIBLE);
		return home;
	}

	@Test
	public void homeGatesSendAUserWhoIsNotVipToTheVipPage() throws Exception {
		MainActivity home = homeWithReminder();
		for (int id : new int[] { R.id.llyt_reserve, R.id.llytwenxun, R.id.btn_reserveinfo }) {
			// Reset for each gate so the toast read below is the one this click showed.
			ShadowToast.reset();
			home.findViewById(id).performClick();
			assertEquals("请先开通VIP服务", ShadowToast.getTextOfLatestToast());
			started(VIPActivity.class);
		}
	}

	@Test
	public void homeGatesLetAVipUserThrough() throws Exception {
		// Marked paid before login, so the login's answer makes the application report VIP.
		StubServer.setPaid("13800000001", true);
		MainActivity home = homeWithReminder();
		assertTrue(app.isVip());
		home.findViewById(R.id.llyt_reserve).performClick();
		started(ReserveInfoActivity.class);
		home.findViewById(R.id.llytwenxun).performClick();
		// WenxunActivity receives index 0; the default of -1 would show the extra was missing.
		assertEquals(0, started(WenxunActivity.class).getIntExtra(WenxunActivity.EXTRA_INDEX, -1));
		home.findViewById(R.id.btn_reserveinfo).performClick();
		started(FanxiangReserveActivity.class);
		// The next account on this phone holds no payment, so it is not VIP.
		LoginJobsTest.loginAs("13800000002", "654321");
		started(com.solraren.babyplan.ui.splash.BangDingBabyActivity.class);
		assertFalse(app.isVip());
	}

	@Test
	public void vipMembersStoriesOpenTheMonthlyAudioAlbum() throws Exception {
		StubServer.setPaid("13800000001", true);
		// Storage must be mounted or the audio entry only shows the SD card toast.
		org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		com.solraren.babyplan.ui.main.yuer.YuerActivity hub = com.solraren.babyplan.ui.main.TilesJobsTest.openHub();
		hub.findViewById(R.id.llyt_yuer_audio).performClick();
		// For a logged-in VIP the audio entry opens Mobile10086 on the monthly album page rather
		// than StoryBookActivity.
		Mobile10086 album = (Mobile10086) Screens.next(hub);
		assertEquals("http://t.m.beva.com/gushi/#album/10016", shadowOf((android.webkit.WebView) album.findViewById(R.id.webView)).getLastLoadedUrl());
		// Logging out keeps the VIP flag, yet a guest gets the stories site.
		app.setLogin(false);
		hub.findViewById(R.id.llyt_yuer_audio).performClick();
		// Only the login flag decides here: with it off, the same entry opens the ordinary stories
		// screen.
		assertEquals(com.solraren.babyplan.ui.audiobook.StoryBookActivity.class, Screens.next(hub).getClass());
	}

	private VIPActivity vipPage() throws Exception {
		MainActivity home = LoginJobsTest.loginToHome();
		home.findViewById(R.id.llyt_vip).performClick();
		// Opened from the home screen's VIP entry for the seeded account, which is not VIP.
		return opened(VIPActivity.class);
	}

	@Test
	public void vipPageShowsTheAreaPaymentsAndPageFromThisMachine() throws Exception {
		VIPActivity vip = vipPage();
		for (int id : new int[] { R.id.llyt_paymobile, R.id.llyt_paywx, R.id.llyt_paysms }) {
			// All three payment rows are shown for this account's area.
			assertEquals(View.VISIBLE, vip.findViewById(id).getVisibility());
		}
		// The page in the web view is loaded from this machine.
		assertEquals("http://127.0.0.1/web/vip/13.html", shadowOf(vip.webView).getLastLoadedUrl());
	}

	@Test
	public void businessHallShowsTheServerTextAndSendsAGuestToLogin() throws Exception {
		VIPActivity vip = vipPage();
		vip.findViewById(R.id.llyt_paymobile).performClick();
		// Tapping the business hall row sends the application to the server, and the dialog shows
		// the server's answer with the account's number.
		assertTrue(Screens.texts(Screens.dialogWith("信息提示")).toString()
				.contains("您的手机号13800000001开通VIP的申请已提交，请到沧州市营业厅办理，办理成功后重新登录即可使用VIP服务"));
		// Once logged out, the same row sends the user to login instead.
		app.setLogin(false);
		vip.findViewById(R.id.llyt_paymobile).performClick();
		started(LoginActivity.class);
	}

	@Test
	public void smsOpeningAsksTheServerForAMemberWhoIsNotVip() throws Exception {
		VIPActivity vip = vipPage();
		vip.findViewById(R.id.llyt_paysms).performClick();
		VIPSmsActivity sms = opened(VIPSmsActivity.class);
		// The SMS screen fills the phone field with the logged-in account's number.
		assertEquals("13800000001", sms.phoneInput.getText().toString());
		sms.findViewById(R.id.tv_sms).performClick();
		assertTrue(Screens.texts(Screens.dialogWith("信息提示")).toString().contains("您的手机号13800000001开通VIP的申请已提交，请到沧州市营业厅办理，办理成功后重新登录即可使用VIP服务"));
	}

	/** Logs in, opens WeChat Pay from the VIP page, waits for the packages and pays the second one. */
	private WXPayEntryActivity payWithWeChat() throws Exception {
		VIPActivity vip = vipPage();
		vip.findViewById(R.id.llyt_paywx).performClick();
		PayActivity pay = opened(PayActivity.class);
		RadioGroup packages = pay.findViewById(R.id.radioGroup);
		// The packages arrive from the server; both must be present before one is chosen.
		Screens.waitFor(() -> packages.getChildCount() == 2);
		assertEquals("包月 10元", ((RadioButton) packages.getChildAt(0)).getText().toString());
		packages.check(2);
		pay.findViewById(R.id.btn_wxpay).performClick();
		WXPayEntryActivity result = opened(WXPayEntryActivity.class);
		// The order id stored in the application begins with the account's number.
		assertTrue(app.getOrderId().startsWith("1380000000112"));
		return result;
	}

	@Test
	public void weChatPayShowsUnpaidAndCancelledAnswers() throws Exception {
		WXPayEntryActivity result = payWithWeChat();
		// With no paid answer queued, the result is unknown: a toast appears and the result screen
		// closes.
		assertEquals("支付结果未知", ShadowToast.getTextOfLatestToast());
		assertTrue(result.isFinishing());
		com.tencent.a.b.g.c.answerNextPay(-2);
		// The second payment, answered with -2, also closes at once and shows the cancelled toast.
		assertTrue(payWithWeChat().isFinishing());
		assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
		// Neither the unknown nor the cancelled answer starts the order polling service.
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() == null);
	}

	private WXMessageService orderPolling() {
		// The paid answer queued a service start; its intent must carry the same order id the
		// application stored.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(app.getOrderId(), intent.getStringExtra(WXMessageService.EXTRA_ORDER_ID));
		// Builds the service from that intent and runs onCreate and one start command, as the
		// system would.
		return Robolectric.buildService(WXMessageService.class, intent).create().startCommand(0, 1).get();
	}

	@Test
	public void paidOrderShowsSuccessAndItsButtonLogsOutSoTheNextLoginIsVip() throws Exception {
		com.tencent.a.b.g.c.answerNextPay(0);
		WXPayEntryActivity result = payWithWeChat();
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		// A paid answer keeps the result screen open to wait for the server.
		assertFalse(result.isFinishing());
		// Marked paid only now, after the order exists, so the first query finds the payment.
		StubServer.setPaid("13800000001", true);
		orderPolling();
		// Moves the looper's clock past one 5 s query wait so the first answer arrives.
		Screens.idleFor(5000);
		Screens.waitFor(() -> Screens.texts(result).toString().contains(result.successMessage));
		assertEquals(View.VISIBLE, result.findViewById(R.id.btnSuccess).getVisibility());
		// The success button logs the user out and opens login, and the next login then reports
		// VIP.
		result.findViewById(R.id.btnSuccess).performClick();
		assertFalse(app.isLogin());
		started(LoginActivity.class);
		LoginJobsTest.loginToHome();
		assertTrue(app.isVip());
	}

	@Test
	public void paidAnswerWithoutAPaymentAtTheServerFailsAfterFiveQueries() throws Exception {
		com.tencent.a.b.g.c.answerNextPay(0);
		WXPayEntryActivity result = payWithWeChat();
		// The server never records a payment here, so every query answers unpaid.
		orderPolling();
		// Each query waits 5 s on the looper's clock; the fifth unpaid answer ends the polling.
		Screens.waitFor(() -> {
			Screens.idleFor(1000);
			return Screens.texts(result).toString().contains("对不起，系统未能获取您的支付信息，请联系客服400-555-0100。");
		});
		// After the failure text the success button stays hidden.
		assertEquals(View.GONE, result.findViewById(R.id.btnSuccess).getVisibility());
	}
}
