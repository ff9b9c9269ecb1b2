package com.solraren.babyplan.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.Screens;
import com.solraren.babyplan.annotation.application.MyApplication;
import com.solraren.babyplan.ui.main.MainActivity;
import com.solraren.babyplan.ui.splash.LoginActivity;
import com.solraren.babyplan.ui.splash.LoginJobsTest;
import com.solraren.babyplan.utils.common.AppUtils;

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
 * The "my" pages from the home screen's side menu, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MyPagesJobsTest {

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

	/** Waits for the app to start a screen of the given class (through the controller or not) and builds it. */
	static <T extends android.app.Activity> T opened(Class<T> screen) {
		Intent[] found = new Intent[1];
		Screens.waitFor(() -> {
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next != null && next.getComponent().getClassName().equals(screen.getName())) found[0] = next;
			return found[0] != null;
		});
		return Robolectric.buildActivity(screen, found[0]).setup().get();
	}

	/** Calls a web method of the stand-in straight, as another client would, and returns its reply. */
	static String call(String method, String... fields) throws Exception {
		StringBuilder body = new StringBuilder();
		for (int i = 0; i < fields.length; i += 2) {
			body.append(i == 0 ? "" : "&").append(fields[i]).append('=')
					.append(java.net.URLEncoder.encode(AppUtils.encryptParam(fields[i + 1]), "UTF-8"));
		}
		java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(
				"http://server.example/service.asmx/" + method).openConnection();
		connection.setDoOutput(true);
		connection.getOutputStream().write(body.toString().getBytes("UTF-8"));
		return new String(connection.getInputStream().readAllBytes(), "UTF-8");
	}

	@Test
	public void firstTimeUserChoosesANicknameAndLeavesOnceItIsSaved() throws Exception {
		call("NoBaby", "mobile", "13800000002", "area", "1309");
		LoginActivity login = LoginJobsTest.loginAs("13800000002", "654321");
		Screens.waitFor(() -> login.isFinishing());
		MyOwnInfoActivity info = (MyOwnInfoActivity) Screens.next(login);
		info.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("请设置您的昵称", ShadowToast.getTextOfLatestToast());
		assertFalse(info.isFinishing());

		info.findViewById(R.id.tv_myname).performClick();
		Intent toFamily = shadowOf(info).getNextStartedActivity();
		FamilyMemberActivity family = Robolectric.buildActivity(FamilyMemberActivity.class, toFamily).setup().get();
		GridView relations = (GridView) family.findViewById(R.id.gridView_familymember);
		relations.performItemClick(null, 1, 1);
		assertTrue(Screens.texts(family).contains("我是宝宝赵小禾的妈妈"));
		family.findViewById(R.id.tv_ok).performClick();
		shadowOf(info).receiveResult(toFamily, shadowOf(family).getResultCode(), shadowOf(family).getResultIntent());
		Screens.waitFor(() -> info.isFinishing());
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		assertEquals(MainActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());

		LoginActivity again = LoginJobsTest.loginAs("13800000002", "654321");
		Screens.waitFor(() -> again.isFinishing());
		assertEquals("赵小禾的妈妈", app.getUserNicheng());
		assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aBabysRecordIsEditedCheckedAndReadBackAtTheNextLogin() throws Exception {
		MainActivity home = LoginJobsTest.loginToHome();
		home.findViewById(R.id.llyt_mybaby).performClick();
		MyBabyActivity babies = opened(MyBabyActivity.class);
		ListView list = (ListView) babies.findViewById(R.id.listview_babylist);
		String rows = Screens.texts(list).toString();
		assertTrue(rows, rows.contains("王乐乐") && rows.contains("王悦悦"));
		assertTrue(rows, rows.contains(AppUtils.getChildAge("2024/06/08", AppUtils.formatCurrentDate("yyyy/MM/dd"))));
		list.performItemClick(list.getChildAt(1), 1, 1);
		MyBabyInfoActivity record = (MyBabyInfoActivity) Screens.next(babies);
		assertTrue(Screens.texts(record).contains("王悦悦"));

		record.findViewById(R.id.rlyt_babyidcard).performClick();
		Dialog input = ShadowDialog.getLatestDialog();
		((EditText) input.findViewById(R.id.number)).setText("130902202406080011");
		input.findViewById(R.id.positiveButton).performClick();
		record.findViewById(R.id.tv_savemyinfo).performClick();
		assertEquals("请填写正确的宝宝身份证号码", ShadowToast.getTextOfLatestToast());

		record.findViewById(R.id.rlyt_babyidcard).performClick();
		input = ShadowDialog.getLatestDialog();
		((EditText) input.findViewById(R.id.number)).setText("13090220240608001X");
		input.findViewById(R.id.positiveButton).performClick();
		record.findViewById(R.id.rlyt_fathername).performClick();
		input = ShadowDialog.getLatestDialog();
		((EditText) input.findViewById(R.id.number)).setText("王大磊");
		input.findViewById(R.id.positiveButton).performClick();
		record.findViewById(R.id.tv_savemyinfo).performClick();
		Screens.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));

		LoginJobsTest.loginToHome();
		assertEquals("13090220240608001X", app.getBabyCardId().get(1));
		assertEquals("王大磊", app.getFatherName().get(1));
	}

	@Test
	public void feedbackIsWrittenAndListedWithItsReply() throws Exception {
		MainActivity home = LoginJobsTest.loginToHome();
		home.findViewById(R.id.llyt_question).performClick();
		MyQuestionActivity questions = opened(MyQuestionActivity.class);
		Screens.waitFor(() -> Screens.texts(questions).contains("希望疫苗提醒能提前一周推送。"));
		assertTrue(Screens.texts(questions).contains("感谢您的建议，我们会在后续版本中增加提前提醒的设置。"));

		questions.findViewById(R.id.btn_sendfankui).performClick();
		WriteQuestionActivity write = (WriteQuestionActivity) Screens.next(questions);
		write.findViewById(R.id.btn_sendques).performClick();
		assertEquals("请填写反馈内容~", ShadowToast.getTextOfLatestToast());
		((EditText) write.findViewById(R.id.editText1)).setText("能否增加生长曲线导出");
		write.findViewById(R.id.btn_sendques).performClick();
		Screens.waitFor(() -> write.isFinishing());
		assertEquals("回复反馈成功", ShadowToast.getTextOfLatestToast());
		Screens.waitFor(() -> Screens.texts(questions).contains("能否增加生长曲线导出"));
	}
}
