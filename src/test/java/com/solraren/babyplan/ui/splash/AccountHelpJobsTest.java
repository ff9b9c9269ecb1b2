/*
 * Covers screens reached before login: the terms page from registration, the city picker,
 * forgotten password, and feedback from the login screen. Each test builds its starting activity
 * directly and acts on views by id, with no login first. Outcomes are read from Screens helpers,
 * toasts, dialogs and the picker's result intent, or from StubServer itself through lastSms or a
 * direct HTTP request.
 */
package com.solraren.babyplan.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.Screens;
import com.solraren.babyplan.ui.settings.CitysListActivity;
import com.solraren.babyplan.ui.splash.regist.FalvActivity;
import com.solraren.babyplan.ui.splash.regist.RegistAccountActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/**
 * The account help screens reached from the login screen and the registration steps.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountHelpJobsTest {

	@Before
	public void startServer() throws Exception {
		StubServer.start();
		Screens.forgetControllerActivity();
	}

	@After
	public void stopServer() {
		StubServer.stop();
	}

	@Test
	public void termsOpenInTheirWebViewOnThisMachine() throws Exception {
		RegistAccountActivity regist = Robolectric.buildActivity(RegistAccountActivity.class).setup().get();
		regist.findViewById(R.id.tv_url).performClick();
		Activity terms = Screens.next(regist);
		assertTrue(terms instanceof FalvActivity);
		assertTrue(Screens.texts(terms).contains("使用条款和隐私政策"));
		android.webkit.WebView web = (android.webkit.WebView) terms.findViewById(R.id.webView);
		// Robolectric's web view does not render pages, so its shadow's record of the last loaded
		// URL is what is checked.
		assertEquals("http://127.0.0.1/web/vip/Legal_statement.html", shadowOf(web).getLastLoadedUrl());
		// The stand-in serves the page that the web view loads.
		java.net.HttpURLConnection page = (java.net.HttpURLConnection) new java.net.URL(shadowOf(web).getLastLoadedUrl()).openConnection();
		// A 200 response shows that the page the web view would display is actually served.
		assertEquals(200, page.getResponseCode());
	}

	@Test
	public void cityPickerListsCitiesByLetterWithHeaders() throws Exception {
		CitysListActivity picker = Robolectric.buildActivity(CitysListActivity.class).setup().get();
		ListView list = (ListView) picker.findViewById(R.id.country_lvcountry);
		List<String> headers = new ArrayList<String>();
		List<String> names = new ArrayList<String>();
		for (int row = 0; row < list.getAdapter().getCount(); row++) {
			// Each row is inflated through the adapter with no recycled view, as the list would do
			// on first display.
			View item = list.getAdapter().getView(row, null, list);
			TextView header = (TextView) item.findViewById(R.id.catalog);
			// Only the first city of each letter group shows its header, so the visible headers
			// give one letter per group.
			if (header.getVisibility() == View.VISIBLE) {
				headers.add(header.getText().toString());
			}
			names.add(((TextView) item.findViewById(R.id.title)).getText().toString());
		}
		// Eleven cities under nine letters means two letters hold two cities each.
		assertEquals(11, names.size());
		// 保定 and 沧州 come first, each under its letter; 张家口 last.
		assertEquals("[B, C, H, L, Q, S, T, X, Z]", headers.toString());
		assertEquals("保定市", names.get(0));
		assertEquals("张家口市", names.get(10));
		list.performItemClick(null, names.indexOf("石家庄市"), 0);
		// Clicking a row sets the picker's result, which carries the city's name, code and short
		// form.
		Intent result = shadowOf(picker).getResultIntent();
		assertEquals("石家庄市", result.getStringExtra("name"));
		assertEquals("1301", result.getStringExtra("code"));
		assertEquals("sjz", result.getStringExtra("short"));
	}

	@Test
	public void forgottenPasswordIsSentByTheServer() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.tv_forgetpwd).performClick();
		Screens.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(ForgetPwdActivity.class.getName(), intent.getComponent().getClassName());
		// The forgotten-password screen is built from the intent recorded for it, so it receives
		// whatever the login screen passed.
		ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class, intent).setup().get();
		forget.findViewById(R.id.btn_getpwd).performClick();
		// An empty phone is refused on the click itself, so the toast is read without waiting.
		assertEquals("请填写您的手机号", ShadowToast.getTextOfLatestToast());
		((EditText) forget.findViewById(R.id.edtv_phone)).setText("13800000001");
		forget.findViewById(R.id.btn_getpwd).performClick();
		// The dialog appears only after the server answers, so the test waits for it to be
		// showing.
		Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(Screens.texts(dialog).contains("信息提示"));
		// lastSms gives the last text StubServer sent to that number, which must carry the
		// account's password.
		assertTrue(StubServer.lastSms("13800000001").contains("123456"));
	}

	@Test
	public void feedbackFromTheLoginScreenIsStored() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.tv_fankui).performClick();
		Activity feedback = Screens.next(login);
		assertTrue(feedback instanceof LoginFankuiActivity);
		feedback.findViewById(R.id.btn_fasongfankui).performClick();
		// The contact field is checked before the opinion, and each refusal comes at once.
		assertEquals("请填写您的联系方式", ShadowToast.getTextOfLatestToast());
		((EditText) feedback.findViewById(R.id.et_lianxi)).setText("13800000007");
		feedback.findViewById(R.id.btn_fasongfankui).performClick();
		assertEquals("请填写您的意见", ShadowToast.getTextOfLatestToast());
		// Typed text that happens to read as Base64 is stored as typed.
		((EditText) feedback.findViewById(R.id.et_yijian)).setText("MTIz");
		feedback.findViewById(R.id.btn_fasongfankui).performClick();
		Screens.waitFor(() -> feedback.isFinishing());
		assertEquals("感谢您的反馈，我们会及时为您解决问题！", ShadowToast.getTextOfLatestToast());
		java.net.HttpURLConnection stored = (java.net.HttpURLConnection) new java.net.URL(
				"http://server.example/service.asmx/UserOpinionAndReply?Mobile=" + com.solraren.babyplan.utils.common.AppUtils.encryptParam("13800000007")).openConnection();
		// Reading the reply list back for the contact number shows that the typed text reached the
		// server unchanged.
		assertTrue(new String(stored.getInputStream().readAllBytes(), "UTF-8").contains("MTIz"));
	}
}
