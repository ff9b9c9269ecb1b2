/*
 * Drives the side-menu personal pages under Robolectric against StubServer: first-login nickname
 * setup, nickname and avatar changes, editing a baby's record, feedback, the user's own topics,
 * collected news and a baby's avatar from the album. Each test starts StubServer and resets
 * Screens' controller activity before it runs, and stops the server afterwards. Some screens are
 * started for a result. Those screens are built by hand with Robolectric.buildActivity from the
 * captured intent, and their result is fed back with shadowOf(...).receiveResult, so each round
 * trip is driven step by step. A second login at the end of several tests confirms the change was
 * stored on the server, not only shown on screen.
 */
package com.solraren.babyplan.ui.my;

import static com.solraren.babyplan.Screens.call;
import static com.solraren.babyplan.Screens.opened;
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

	/**
	 * The Robolectric application, cast to the app's class so tests can read what it holds after
	 * login, such as the nickname, baby ID card numbers and fathers' names.
	 */
	private MyApplication app;

	@Before
	public void startServer() throws Exception {
		StubServer.start();
		app = (MyApplication) RuntimeEnvironment.getApplication();
		// Resets the activity Screens remembers, so nothing from an earlier test leaks into this
		// one.
		Screens.forgetControllerActivity();
	}

	@After
	public void stopServer() {
		StubServer.stop();
	}

	/** Takes the camera from the screen's photo pop-up and leaves a picture where its intent points. */
	static Intent shootWithCamera(android.app.Activity screen) throws Exception {
		// The screen must already have shown its photo pop-up, because the latest popup window of
		// the application is taken to be it.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.item_popupwindows_camera).performClick();
		// The camera intent is never run; instead the test writes the photo itself at the path
		// given in EXTRA_OUTPUT.
		Intent camera = shadowOf(screen).getNextStartedActivity();
		// getPath treats EXTRA_OUTPUT as a file Uri, and the folder may not exist yet, hence the
		// mkdirs below.
		java.io.File shot = new java.io.File(((android.net.Uri) camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT)).getPath());
		shot.getParentFile().mkdirs();
		// A small 40x30 bitmap saved as JPEG at quality 90 gives the upload a real image file to
		// read.
		android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
		try (java.io.FileOutputStream out = new java.io.FileOutputStream(shot)) {
			picture.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
		}
		// The same intent is returned so the caller can hand it back through receiveResult.
		return camera;
	}

	@Test
	public void firstTimeUserChoosesANicknameAndLeavesOnceItIsSaved() throws Exception {
		// Sets up account 13800000002 on StubServer with the NoBaby call, for area 1309; this test
		// then logs in as that account.
		call("NoBaby", "mobile", "13800000002", "area", "1309");
		LoginActivity login = LoginJobsTest.loginAs("13800000002", "654321");
		// Login finishes itself and starts the next screen, which for this account is
		// MyOwnInfoActivity rather than home.
		Screens.waitFor(() -> login.isFinishing());
		MyOwnInfoActivity info = (MyOwnInfoActivity) Screens.next(login);
		// Back is refused while no nickname is set: a toast asks for one and the screen stays
		// open.
		info.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("请设置您的昵称", ShadowToast.getTextOfLatestToast());
		assertFalse(info.isFinishing());

		// Tapping the name starts FamilyMemberActivity for a result; its intent is kept so the
		// result can be routed back to this screen.
		info.findViewById(R.id.tv_myname).performClick();
		Intent toFamily = shadowOf(info).getNextStartedActivity();
		FamilyMemberActivity family = Robolectric.buildActivity(FamilyMemberActivity.class, toFamily).setup().get();
		GridView relations = (GridView) family.findViewById(R.id.gridView_familymember);
		// Relation position 1 gives the nickname text checked next, made from the baby's name and
		// the chosen relation.
		relations.performItemClick(null, 1, 1);
		assertTrue(Screens.texts(family).contains("我是宝宝赵小禾的妈妈"));
		family.findViewById(R.id.tv_ok).performClick();
		// With the family result in hand, the info screen saves the nickname, shows the saved
		// toast, starts MainActivity and finishes.
		shadowOf(info).receiveResult(toFamily, shadowOf(family).getResultCode(), shadowOf(family).getResultIntent());
		Screens.waitFor(() -> info.isFinishing());
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		assertEquals(MainActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());

		// A second login checks that the nickname reached the server: this time it goes straight
		// to MainActivity and the app holds the saved nickname.
		LoginActivity again = LoginJobsTest.loginAs("13800000002", "654321");
		Screens.waitFor(() -> again.isFinishing());
		assertEquals("赵小禾的妈妈", app.getUserNicheng());
		assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aSavedNicknameShowsOnHomeAndAChosenOneReplacesIt() throws Exception {
		MainActivity home = LoginJobsTest.loginToHome();
		TextView name = (TextView) home.findViewById(R.id.tv_username);
		home.findViewById(R.id.tv_username).performClick();
		Intent toInfo = shadowOf(home).getNextStartedActivity();
		// The info screen is built from the intent home started, so its result can later be passed
		// back to home.
		MyOwnInfoActivity info = Robolectric.buildActivity(MyOwnInfoActivity.class, toInfo).setup().get();
		// Saving with no change still reports success, and passing the result back makes home show
		// the stored nickname.
		info.findViewById(R.id.tv_savemyinfo).performClick();
		Screens.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
		shadowOf(home).receiveResult(toInfo, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
		assertEquals("乐乐妈妈", name.getText().toString());

		info.findViewById(R.id.tv_myname).performClick();
		Intent toFamily = shadowOf(info).getNextStartedActivity();
		FamilyMemberActivity family = Robolectric.buildActivity(FamilyMemberActivity.class, toFamily).setup().get();
		((android.view.ViewGroup) family.findViewById(R.id.llyt_mybabyface)).getChildAt(1).performClick();
		Screens.idleFor(100);
		((GridView) family.findViewById(R.id.gridView_familymember)).performItemClick(null, 0, 0);
		family.findViewById(R.id.tv_ok).performClick();
		// The reset makes the wait below see the toast from this save, not the earlier toast with
		// the same text.
		ShadowToast.reset();
		shadowOf(info).receiveResult(toFamily, shadowOf(family).getResultCode(), shadowOf(family).getResultIntent());
		Screens.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
		// This second result to home updates both the name view and the nickname the app keeps.
		shadowOf(home).receiveResult(toInfo, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
		assertEquals("王悦悦的爸爸", name.getText().toString());
		assertEquals("王悦悦的爸爸", app.getUserNicheng());
	}

	@Test
	public void aBabysRecordIsEditedCheckedAndReadBackAtTheNextLogin() throws Exception {
		MainActivity home = LoginJobsTest.loginToHome();
		home.findViewById(R.id.llyt_mybaby).performClick();
		MyBabyActivity babies = opened(MyBabyActivity.class);
		ListView list = (ListView) babies.findViewById(R.id.listview_babylist);
		String rows = Screens.texts(list).toString();
		assertTrue(rows, rows.contains("王乐乐") && rows.contains("王悦悦"));
		// The expected age is computed with the same AppUtils helpers from the birth date and
		// today, so the check holds on any run date.
		assertTrue(rows, rows.contains(AppUtils.getChildAge("2024/06/08", AppUtils.formatCurrentDate("yyyy/MM/dd"))));
		// Row 1 is the second baby, and its record screen opens next.
		list.performItemClick(list.getChildAt(1), 1, 1);
		MyBabyInfoActivity record = (MyBabyInfoActivity) Screens.next(babies);
		assertTrue(Screens.texts(record).contains("王悦悦"));

		// Each field row opens an input dialog; the latest dialog is taken to be that one and its
		// number field is filled in.
		record.findViewById(R.id.rlyt_babyidcard).performClick();
		Dialog input = ShadowDialog.getLatestDialog();
		((EditText) input.findViewById(R.id.number)).setText("130902202406080011");
		input.findViewById(R.id.positiveButton).performClick();
		// Saving with the ID card number entered just above is refused with a toast asking for a
		// correct number; the number ending in X below is accepted.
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
		// The save goes to the server, so the test waits until the success toast appears.
		Screens.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));

		// Logging in again reloads the baby lists from the server; index 1 is the same second baby
		// edited above.
		LoginJobsTest.loginToHome();
		assertEquals("13090220240608001X", app.getBabyCardId().get(1));
		assertEquals("王大磊", app.getFatherName().get(1));
	}

	@Test
	public void feedbackIsWrittenAndListedWithItsReply() throws Exception {
		MainActivity home = LoginJobsTest.loginToHome();
		home.findViewById(R.id.llyt_question).performClick();
		MyQuestionActivity questions = opened(MyQuestionActivity.class);
		// The list loads from the server, so the test waits for an existing question before
		// checking that its reply is listed too.
		Screens.waitFor(() -> Screens.texts(questions).contains("希望疫苗提醒能提前一周推送。"));
		assertTrue(Screens.texts(questions).contains("感谢您的建议，我们会在后续版本中增加提前提醒的设置。"));

		questions.findViewById(R.id.btn_sendfankui).performClick();
		WriteQuestionActivity write = (WriteQuestionActivity) Screens.next(questions);
		// Sending empty text is refused with a toast, and the writing screen stays open.
		write.findViewById(R.id.btn_sendques).performClick();
		assertEquals("请填写反馈内容~", ShadowToast.getTextOfLatestToast());
		((EditText) write.findViewById(R.id.editText1)).setText("能否增加生长曲线导出");
		write.findViewById(R.id.btn_sendques).performClick();
		// After a successful send the writing screen finishes, and the question list reloads until
		// it includes the new entry.
		Screens.waitFor(() -> write.isFinishing());
		assertEquals("回复反馈成功", ShadowToast.getTextOfLatestToast());
		Screens.waitFor(() -> Screens.texts(questions).contains("能否增加生长曲线导出"));
	}

	@Test
	public void myAvatarFromTheCameraIsUploadedShownOnHomeAndKeptForTheNextLogin() throws Exception {
		// Marks external storage as mounted before the flow that writes and reads the photo and
		// avatar files.
		org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		MainActivity home = LoginJobsTest.loginToHome();
		home.findViewById(R.id.tv_username).performClick();
		MyOwnInfoActivity info = (MyOwnInfoActivity) Screens.next(home);
		info.findViewById(R.id.iv_mybaby_head).performClick();
		Intent camera = shootWithCamera(info);
		// Home's avatar drawable is captured before the result, so the check below can see it
		// replaced by a different object.
		android.graphics.drawable.Drawable before = ((android.widget.ImageView) home.findViewById(R.id.iv_myinfo_head)).getDrawable();
		// RESULT_OK with no data is what a camera that wrote to EXTRA_OUTPUT returns; the screen
		// then uploads the picture.
		shadowOf(info).receiveResult(camera, android.app.Activity.RESULT_OK, null);
		Screens.waitFor(() -> "头像上传成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(((android.widget.ImageView) home.findViewById(R.id.iv_myinfo_head)).getDrawable() != before);

		// The avatar file is named after the mobile number and kept under AppConfig.avatarDirPath.
		java.io.File avatar = new java.io.File(com.solraren.babyplan.utils.common.AppConfig.avatarDirPath + "13800000001.jpg");
		byte[] uploaded = java.nio.file.Files.readAllBytes(avatar.toPath());
		// Deleting the local copy means the file can only come back through the next login's
		// download; the wait checks its length first, then all its bytes.
		avatar.delete();
		LoginJobsTest.loginToHome();
		Screens.waitFor(() -> avatar.length() == uploaded.length);
		org.junit.Assert.assertArrayEquals(uploaded, java.nio.file.Files.readAllBytes(avatar.toPath()));
	}

	@Test
	public void myTopicsAreMineAndOpenTheTopic() throws Exception {
		MainActivity home = LoginJobsTest.loginToHome();
		home.findViewById(R.id.llyt_myowntalk).performClick();
		MyArticleActivity mine = opened(MyArticleActivity.class);
		// talks fills in from the server; each loaded topic must carry this user's mobile number
		// in its third field.
		Screens.waitFor(() -> mine.talks.size() > 0);
		for (Object talk : mine.talks) {
			assertEquals("13800000001", ((com.solraren.babyplan.ui.entity.ValueBag13) talk).getThird());
		}
		// Clicking list position 1 is checked against talks entry 0: the opened topic must show
		// that entry's seventh field.
		mine.listview.performItemClick(null, 1, 1);
		com.solraren.babyplan.ui.bbs.ArticleReplyActivity topic = opened(com.solraren.babyplan.ui.bbs.ArticleReplyActivity.class);
		Screens.waitFor(() -> Screens.texts(topic).contains(((com.solraren.babyplan.ui.entity.ValueBag13) mine.talks.get(0)).getSeventh()));
	}

	@Test
	public void collectedNewsDropsAnArticleUncollectedFromItsPage() throws Exception {
		// Adds news 2008 to this user's favourites on the server before login, so the collection
		// holds two articles.
		call("NewsFavoriteAdd", "Mobile", "13800000001", "NewsId", "2008");
		MainActivity home = LoginJobsTest.loginToHome();
		home.findViewById(R.id.llyt_mycollect).performClick();
		MyNewsCollectActivity collected = opened(MyNewsCollectActivity.class);
		// 2008, added just before, is listed ahead of 2009.
		Screens.waitFor(() -> collected.newsList.size() == 2);
		assertEquals("2008", ((com.solraren.babyplan.ui.entity.NewsEntity) collected.newsList.get(0)).getId());
		assertEquals("2009", ((com.solraren.babyplan.ui.entity.NewsEntity) collected.newsList.get(1)).getId());
		// An article with no web page opens on the native article screen.
		collected.listView.performItemClick(null, 0, 0);
		assertEquals(com.solraren.babyplan.ui.dailynews.DailyNewsInfoActivity.class.getName(),
				shadowOf(collected).getNextStartedActivity().getComponent().getClassName());

		// Article 2009 opens DailyNewsWebActivity, which is built from its intent so its result
		// can be passed back.
		collected.listView.performItemClick(null, 1, 1);
		Intent toPage = shadowOf(collected).getNextStartedActivity();
		com.solraren.babyplan.ui.dailynews.DailyNewsWebActivity page = Robolectric.buildActivity(
				com.solraren.babyplan.ui.dailynews.DailyNewsWebActivity.class, toPage).setup().get();
		TextView label = (TextView) page.findViewById(R.id.tv_title_shoucang);
		// Tapping the label removes the article from the favourites; the label turns back to the
		// collect label once the server confirms.
		label.performClick();
		Screens.waitFor(() -> label.getText().toString().equals("收藏"));
		// After the result comes back the collection lists one article, and the server query below
		// confirms that 2009 is gone.
		shadowOf(collected).receiveResult(toPage, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
		assertEquals(1, collected.newsList.size());
		assertFalse(call("SearchNewsFavorite", "NewsId", "0", "Direction", "0", "Count", "5", "Mobile", "13800000001").contains("2009"));
	}

	@Test
	public void aBabysAvatarFromTheAlbumIsUploadedAndShownOnHome() throws Exception {
		org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		MainActivity home = LoginJobsTest.loginToHome();
		// The first face view is kept so the test can see later that home rebuilt its faces.
		android.view.ViewGroup faces = (android.view.ViewGroup) home.findViewById(R.id.llyt_mybabyface);
		android.view.View faceBefore = faces.getChildAt(0);
		home.findViewById(R.id.llyt_mybaby).performClick();
		MyBabyActivity babies = opened(MyBabyActivity.class);
		ListView list = (ListView) babies.findViewById(R.id.listview_babylist);
		// Row 0 is the first baby, and its record screen opens next.
		list.performItemClick(list.getChildAt(0), 0, 0);
		MyBabyInfoActivity record = (MyBabyInfoActivity) Screens.next(babies);
		record.findViewById(R.id.iv_babyImage).performClick();
		// this time from the album
		java.io.File picked = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
		// The picture is written to the cache folder before the album item is tapped; the result's
		// data then points at it as a file Uri.
		try (java.io.FileOutputStream out = new java.io.FileOutputStream(picked)) {
			android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
		}
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.item_popupwindows_Photo).performClick();
		Intent album = shadowOf(record).getNextStartedActivity();
		// The album path starts a GET_CONTENT intent instead of the camera.
		assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
		shadowOf(record).receiveResult(album, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picked)));
		Screens.waitFor(() -> "头像上传成功".equals(ShadowToast.getTextOfLatestToast()));
		// home builds its baby faces again from the new picture
		assertTrue(faces.getChildAt(0) != faceBefore);
		// the stand-in serves it as the baby's picture from now on
		byte[] saved = java.nio.file.Files.readAllBytes(new java.io.File(com.solraren.babyplan.utils.common.AppConfig.avatarDirPath + "130900260520.jpg").toPath());
		// The saved upload must match, byte for byte, what the server returns at the baby head URL
		// with the same file name.
		try (java.io.InputStream served = new java.net.URL("http://server.example/UploadFile/BabyHead/130900260520.jpg").openStream()) {
			org.junit.Assert.assertArrayEquals(saved, served.readAllBytes());
		}
	}
}
