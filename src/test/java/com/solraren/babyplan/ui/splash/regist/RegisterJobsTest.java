/*
 * Drives the three-page account registration screen under Robolectric against StubServer. The
 * first page takes the terms box and a city from the city picker, the second a phone number and
 * the SMS code read back from StubServer, and the third the password, after which the result and
 * login screens follow. The helpers click and pickCity push clicks and picker results into
 * RegistAccountActivity. One test recreates the activity between pages to check that each page
 * keeps its entries. Another walks every validation toast before the successful path. The last
 * checks that a phone StubServer already knows is refused.
 */
package com.solraren.babyplan.ui.splash.regist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.Screens;
import com.solraren.babyplan.ui.settings.CitysListActivity;
import com.solraren.babyplan.ui.splash.BangDingBabyActivity;
import com.solraren.babyplan.ui.splash.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/**
 * Registering a new account in three steps, then logging in with it.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterJobsTest {

	/**
	 * StubServer runs only from before each test to after it, so every request a test makes finds
	 * it running.
	 */
	@Before
	public void startServer() {
		StubServer.start();
	}

	@After
	public void stopServer() {
		StubServer.stop();
	}

	/**
	 * Clicks the view with that id inside the given page view, then calls Screens.idleFor(100) so
	 * work the click posts gets time to run before the caller checks toasts, pages or finishing.
	 */
	private static void click(Activity activity, View page, int id) {
		page.findViewById(id).performClick();
		Screens.idleFor(100);
	}

	/** The picked city as the picker returns it. */
	static Intent pickCity(String name) throws Exception {
		// Builds a separate, fully set up picker activity, apart from the registration screen, so
		// its result Intent can be taken and handed over by the caller.
		CitysListActivity picker = Robolectric.buildActivity(CitysListActivity.class).setup().get();
		ListView list = (ListView) picker.findViewById(R.id.country_lvcountry);
		int row = 0;
		// Rows are inflated one by one from position 0 with a null convertView, and each row's
		// texts are searched for the city name.
		while (!Screens.texts(list.getAdapter().getView(row, null, list)).contains(name)) {
			row++;
		}
		// The click must finish the picker. The result Intent it leaves is what callers pass to
		// receiveResult, and it carries the code and short extras the second test checks.
		list.performItemClick(null, row, 0);
		assertTrue(picker.isFinishing());
		return shadowOf(picker).getResultIntent();
	}

	@Test
	public void eachStepKeepsItsValuesWhenThePhoneIsTurned() throws Exception {
		ActivityController<RegistAccountActivity> controller = Robolectric.buildActivity(RegistAccountActivity.class).setup();
		RegistAccountActivity first = controller.get();
		// Fragments of a ViewPager adapter are tagged "android:switcher:<pager id>:<position>", so
		// position 0 finds the area page's fragment.
		View area = first.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager_regist + ":0").getView();
		((CheckBox) area.findViewById(R.id.ck_agreen)).setChecked(true);
		click(first, area, R.id.et_area);
		// Delivers the picker's answer with request code 2 before the first recreate, so the
		// chosen city must survive the rebuild for btn_next on the new instance to move on.
		shadowOf(first).receiveResult(shadowOf(first).getNextStartedActivity(), 2, pickCity("沧州市"));
		// recreate() destroys and rebuilds the activity as a rotation would, so the area fragment
		// has to be looked up again by tag on the new instance.
		RegistAccountActivity second = controller.recreate().get();
		click(second, second.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager_regist + ":0").getView(), R.id.btn_next);
		assertEquals(1, second.viewPager.getCurrentItem());

		// The phone page is reached through the phoneFragment field of the rebuilt instance, so
		// that field has to point at the restored fragment.
		RegistAccountActivity third = controller.recreate().get();
		View phone = third.phoneFragment.getView();
		((EditText) phone.findViewById(R.id.et_phoneNumber)).setText("13800000008");
		click(third, phone, R.id.btn_hqyzm);
		// The code sent to the number is fetched from StubServer and cut down to its digits by
		// replaceAll("\\D", "") before it is typed.
		Screens.waitFor(() -> StubServer.lastSms("13800000008") != null);
		((EditText) phone.findViewById(R.id.et_yzm)).setText(StubServer.lastSms("13800000008").replaceAll("\\D", ""));
		click(third, phone, R.id.btn_next);
		Screens.waitFor(() -> third.viewPager.getCurrentItem() == 2);

		// After the third recreate, the next screen's areaid extra must still be "1309", the code
		// the picker returned, which was chosen three recreations earlier.
		RegistAccountActivity last = controller.recreate().get();
		View pwd = last.pwdFragment.getView();
		((EditText) pwd.findViewById(R.id.password)).setText("abc123");
		((EditText) pwd.findViewById(R.id.passwordagain)).setText("abc123");
		click(last, pwd, R.id.register_complete);
		Screens.waitFor(() -> last.isFinishing());
		assertEquals("1309", Screens.next(last).getIntent().getStringExtra("areaid"));
	}

	@Test
	public void threeStepsRegisterAnAccountThatThenLogsIn() throws Exception {
		RegistAccountActivity regist = Robolectric.buildActivity(RegistAccountActivity.class).setup().get();
		View area = regist.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager_regist + ":0").getView();
		// Next checks the terms box before the area, so an unticked box gives the terms toast
		// first and only a ticked box with no area gives the area toast.
		click(regist, area, R.id.btn_next);
		assertEquals("请阅读使用条款和隐私政策", ShadowToast.getTextOfLatestToast());
		((CheckBox) area.findViewById(R.id.ck_agreen)).setChecked(true);
		click(regist, area, R.id.btn_next);
		assertEquals("请选择地区", ShadowToast.getTextOfLatestToast());
		click(regist, area, R.id.et_area);
		// Clicking the area field must start CitysListActivity, and that started Intent is kept to
		// answer it later.
		Intent pick = shadowOf(regist).getNextStartedActivity();
		assertEquals(CitysListActivity.class.getName(), pick.getComponent().getClassName());
		Intent city = pickCity("沧州市");
		assertEquals("1309", city.getStringExtra("code"));
		assertEquals("cz", city.getStringExtra("short"));
		// Feeds the picked city back to the registration activity as the answer to the picker it
		// started.
		shadowOf(regist).receiveResult(pick, 2, city);
		click(regist, area, R.id.btn_next);
		assertEquals(1, regist.viewPager.getCurrentItem());

		View phone = regist.phoneFragment.getView();
		((EditText) phone.findViewById(R.id.et_phoneNumber)).setText("13800000009");
		click(regist, phone, R.id.btn_hqyzm);
		Screens.waitFor(() -> StubServer.lastSms("13800000009") != null);
		String code = StubServer.lastSms("13800000009").replaceAll("\\D", "");
		((EditText) phone.findViewById(R.id.et_yzm)).setText("000000".equals(code) ? "111111" : "000000");
		click(regist, phone, R.id.btn_next);
		Screens.waitFor(() -> "输入验证码有误".equals(ShadowToast.getTextOfLatestToast()));
		((EditText) phone.findViewById(R.id.et_yzm)).setText(code);
		click(regist, phone, R.id.btn_next);
		Screens.waitFor(() -> regist.viewPager.getCurrentItem() == 2);

		View pwd = regist.pwdFragment.getView();
		((EditText) pwd.findViewById(R.id.password)).setText("abc12");
		((EditText) pwd.findViewById(R.id.passwordagain)).setText("abc12");
		// "abc12" in both fields fails the password rule, so the rule is checked before the two
		// fields are compared. Then "abc123" against "abc12" gets the mismatch toast, and only
		// equal "abc123" entries finish the activity.
		click(regist, pwd, R.id.register_complete);
		assertEquals("密码不符合要求", ShadowToast.getTextOfLatestToast());
		((EditText) pwd.findViewById(R.id.password)).setText("abc123");
		click(regist, pwd, R.id.register_complete);
		assertEquals("两次输入的密码不同", ShadowToast.getTextOfLatestToast());
		((EditText) pwd.findViewById(R.id.passwordagain)).setText("abc123");
		click(regist, pwd, R.id.register_complete);
		Screens.waitFor(() -> regist.isFinishing());

		// Screens.next follows the activity the finished screen started: the result screen, whose
		// entry button opens login filled with the new phone and city.
		Activity result = Screens.next(regist);
		assertTrue(result instanceof RegistResultActivity);
		result.findViewById(R.id.entry).performClick();
		LoginActivity login = (LoginActivity) Screens.next(result);
		assertEquals("13800000009", ((EditText) login.findViewById(R.id.et_account)).getText().toString());
		assertEquals("沧州市", ((EditText) login.findViewById(R.id.et_area)).getText().toString());
		login.findViewById(R.id.btn_login).performClick();
		// The new account has no baby yet: login leads to the bind screen.
		Screens.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		assertEquals(BangDingBabyActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aPhoneWithAnAccountIsRefused() throws Exception {
		RegistAccountActivity regist = Robolectric.buildActivity(RegistAccountActivity.class).setup().get();
		// Skips the area page by setting the phone page's area directly and moving the pager, so
		// the test starts at the phone page.
		regist.phoneFragment.setMobileArea("沧州市", "1309");
		regist.viewPager.setCurrentItem(1);
		View phone = regist.phoneFragment.getView();
		((EditText) phone.findViewById(R.id.et_phoneNumber)).setText("13800000001");
		click(regist, phone, R.id.btn_hqyzm);
		Screens.waitFor(() -> StubServer.lastSms("13800000001") != null);
		((EditText) phone.findViewById(R.id.et_yzm)).setText(StubServer.lastSms("13800000001").replaceAll("\\D", ""));
		click(regist, phone, R.id.btn_next);
		Screens.waitFor(() -> regist.viewPager.getCurrentItem() == 2);
		View pwd = regist.pwdFragment.getView();
		((EditText) pwd.findViewById(R.id.password)).setText("abc123");
		((EditText) pwd.findViewById(R.id.passwordagain)).setText("abc123");
		click(regist, pwd, R.id.register_complete);
		// The refusal is matched by a substring of the toast, and only once the password step has
		// been sent.
		Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("已注册"));
	}
}
