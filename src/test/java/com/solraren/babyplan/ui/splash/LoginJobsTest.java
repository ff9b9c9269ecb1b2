/*
 * Exercises login against StubServer and provides loginAs and loginToHome, which other test
 * classes use to reach a logged-in home screen. loginAs only fills a fresh login screen and
 * clicks, without waiting, so callers wait for a finish or a toast themselves. The tests check
 * what a successful login leaves behind in MyApplication, the avatar files and the screen's local
 * user table. They also cover refusals for empty or wrong input, the saved-account popup, and the
 * bind-baby path for an account without a baby.
 */
package com.solraren.babyplan.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.Screens;
import com.solraren.babyplan.annotation.application.MyApplication;
import com.solraren.babyplan.ui.main.MainActivity;
import com.solraren.babyplan.ui.my.MyOwnInfoActivity;
import com.solraren.babyplan.utils.common.AppConfig;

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
 * Logging in from the login screen, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

	private MyApplication app;

	@Before
	public void startServer() {
		StubServer.start();
		app = (MyApplication) RuntimeEnvironment.getApplication();
	}

	@After
	public void stopServer() {
		StubServer.stop();
	}

	/** Types the phone and password into a new login screen and presses the login button. */
	public static LoginActivity loginAs(String phone, String password) {
		// Each call builds a new login screen, so earlier screens keep whatever state they
		// reached.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.et_account)).setText(phone);
		((EditText) login.findViewById(R.id.et_password)).setText(password);
		login.findViewById(R.id.btn_login).performClick();
		return login;
	}

	/** Logs the seeded account in and returns the home screen that opens. */
	public static MainActivity loginToHome() throws Exception {
		LoginActivity login = loginAs("13800000001", "123456");
		// The login screen finishes once home has been started, so Screens.next can find home only
		// after this wait.
		Screens.waitFor(() -> login.isFinishing());
		return (MainActivity) Screens.next(login);
	}

	@Test
	public void rightPasswordStoresTheUserAndOpensHome() throws Exception {
		LoginActivity login = loginAs("13800000001", "123456");
		Screens.waitFor(() -> login.isFinishing());
		assertTrue(app.isLogin());
		// These values come from the server's record of the seeded account and are stored on the
		// application.
		assertEquals("13800000001", app.getUserId_2());
		assertEquals("乐乐妈妈", app.getUserNicheng());
		assertEquals("1309", app.getAreaId());
		assertEquals("[王乐乐, 王悦悦]", app.getBabyNames().toString());
		assertFalse(app.isVip());
		// The avatars download in the background.
		Screens.waitFor(() -> new File(AppConfig.avatarDirPath + "13800000001.jpg").length() > 0
				&& new File(AppConfig.avatarDirPath + "130900240608.jpg").length() > 0);
		// The screen's local table keeps each username with its password, and the successful login
		// must have saved this one.
		assertEquals("123456", ((com.solraren.babyplan.ui.entity.UserInfoEntity) login.dbUtils.findFirst(com.lidroid.xutils.db.sqlite.Selector.from(com.solraren.babyplan.ui.entity.UserInfoEntity.class).where("username", "=", "13800000001"))).getUserpwd());
		assertTrue(Screens.next(login) instanceof MainActivity);
	}

	@Test
	public void aSecondTapOnLoginStillOpensHome() throws Exception {
		LoginActivity login = loginAs("13800000001", "123456");
		// The second click comes before the first answer. The two-second idle gives any extra
		// start time to queue, and the next screen must still be home.
		login.findViewById(R.id.btn_login).performClick();
		Screens.waitFor(() -> login.isFinishing());
		Screens.idleFor(2000);
		assertTrue(Screens.next(login) instanceof MainActivity);
	}

	@Test
	public void emptyFieldsAndWrongPasswordStayOnLogin() throws Exception {
		loginAs("", "123456");
		// Empty fields are refused at once, the phone before the password.
		assertEquals("请填写您的手机号", ShadowToast.getTextOfLatestToast());
		loginAs("13800000001", "");
		assertEquals("请填写密码", ShadowToast.getTextOfLatestToast());
		LoginActivity wrong = loginAs("13800000001", "000000");
		// A wrong password is refused by the server, so the test waits for the toast. It then
		// checks that login stays open, holds no session and starts nothing.
		Screens.waitFor(() -> "密码错误，请重新输入".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(wrong.isFinishing());
		assertFalse(app.isLogin());
		assertNull(shadowOf(wrong).getNextStartedActivity());
	}

	@Test
	public void savedAccountsFillTheFormAndCanBeDeleted() throws Exception {
		LoginActivity first = loginAs("13800000001", "123456");
		// The first login saves the account, so the new screen can list it.
		Screens.waitFor(() -> first.isFinishing());
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// The form starts with the newest saved account.
		assertEquals(login.userList.get(0).getUsername(), login.accountInput.getText().toString());
		int row = 0;
		// The seeded account's position varies with how many accounts are saved, so it is looked
		// up. If the account is missing, the loop runs past the end and the test fails with an
		// exception.
		while (!login.userList.get(row).getUsername().equals("13800000001")) {
			row++;
		}
		// Clearing the field first shows that picking from the popup fills it back in.
		login.accountInput.setText("");
		login.findViewById(R.id.iv_userlist).performClick();
		assertTrue(login.userListPopup.isShowing());
		ListView list = (ListView) login.userListPopup.getContentView();
		list.performItemClick(null, row, 0);
		assertEquals("13800000001", login.accountInput.getText().toString());
		assertEquals("123456", login.passwordInput.getText().toString());

		int saved = login.userList.size();
		login.findViewById(R.id.iv_userlist).performClick();
		list = (ListView) login.userListPopup.getContentView();
		// The delete button sits inside each row, so the row is inflated from the adapter and its
		// button clicked directly.
		android.view.View item = list.getAdapter().getView(row, null, list);
		item.findViewById(R.id.ib_delete).performClick();
		// Deleting removes the account from the list, clears the field, and removes its row from
		// the local table.
		assertEquals(saved - 1, login.userList.size());
		assertEquals("", login.accountInput.getText().toString());
		assertNull(login.dbUtils.findFirst(com.lidroid.xutils.db.sqlite.Selector.from(com.solraren.babyplan.ui.entity.UserInfoEntity.class).where("username", "=", "13800000001")));
	}

	@Test
	public void accountWithoutBabyBindsOneThenNeedsANickname() throws Exception {
		LoginActivity login = loginAs("13800000002", "654321");
		// This account has no baby, so the test waits for a started screen rather than for login
		// to finish.
		Screens.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		Intent bind = shadowOf(login).getNextStartedActivity();
		assertEquals(BangDingBabyActivity.class.getName(), bind.getComponent().getClassName());
		assertEquals("1309", bind.getStringExtra("areaid"));
		Activity bindScreen = Robolectric.buildActivity(BangDingBabyActivity.class, bind).setup().get();
		bindScreen.findViewById(R.id.bangding_success).performClick();
		// The toast only has to begin with the success text; anything after it is ignored.
		Screens.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("绑定成功"));

		LoginActivity again = loginAs("13800000002", "654321");
		Screens.waitFor(() -> again.isFinishing());
		assertEquals("[赵小禾]", app.getBabyNames().toString());
		// With a baby now bound, login finishes and goes on to the profile screen to set a
		// nickname.
		assertEquals(MyOwnInfoActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}
}
