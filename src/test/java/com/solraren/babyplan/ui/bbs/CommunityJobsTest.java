/*
 * Drives the community board end to end in Robolectric against StubServer: each test enters as a
 * logged-in user through LoginJobsTest or as a guest through the test-login button. It then walks
 * from home through the parenting hub to the board, a category's topic list, a topic with its
 * replies, and the screens for writing and viewing. It checks the activities' public lists and
 * what their views show. The helpers openCategory, openTopic and row chain those steps and wait on
 * each asynchronous load with Screens.waitFor, so callers get a screen whose first page of data is
 * already in. post() writes a topic to the server directly, so it appears as another user's topic.
 * Before each test StubServer is started and the controller activity Screens remembers is
 * forgotten; after each test the server is stopped.
 */
package com.solraren.babyplan.ui.bbs;

import static com.solraren.babyplan.Screens.opened;
import static com.solraren.babyplan.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.Screens;
import com.solraren.babyplan.annotation.application.MyApplication;
import com.solraren.babyplan.ui.entity.CircleChildEntity;
import com.solraren.babyplan.ui.entity.ValueBag13;
import com.solraren.babyplan.ui.main.MainActivity;
import com.solraren.babyplan.ui.main.yuer.YuerActivity;
import com.solraren.babyplan.ui.my.MyArticleActivity;
import com.solraren.babyplan.ui.splash.LoginActivity;
import com.solraren.babyplan.ui.splash.LoginJobsTest;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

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
 * The community board from the parenting hub, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityJobsTest {

	@Before
	public void startServer() throws Exception {
		StubServer.start();
		Screens.forgetControllerActivity();
	}

	@After
	public void stopServer() {
		StubServer.stop();
	}

	/** Home, its parenting tile, the board; then the category at the given place. */
	static ArticleListMainActivity openCategory(MainActivity home, int index) throws Exception {
		home.findViewById(R.id.llyt_yuer).performClick();
		opened(YuerActivity.class).findViewById(R.id.llyt_yuer_yuerquan).performClick();
		BBSMainActivity board = opened(BBSMainActivity.class);
		waitForCategories(board);
		// The handler is called directly with no parent or view; the category's grid index is
		// passed as both position and id, and this is the only input the board acts on here.
		board.onItemClick(null, null, index, index);
		ArticleListMainActivity list = opened(ArticleListMainActivity.class);
		// At least four entries means the three pinned notices the tests count on have arrived
		// plus at least one topic, so position 3 is a real topic for the callers.
		Screens.waitFor(() -> list.talks.size() >= 4);
		return list;
	}

	private static void waitForCategories(BBSMainActivity board) {
		// The board's grid is loaded asynchronously; three is the number of categories StubServer
		// returns, as the first test checks by name.
		Screens.waitFor(() -> ((android.widget.GridView) board.findViewById(R.id.gridview_bbscategory)).getAdapter().getCount() == 3);
	}

	private static ArticleReplyActivity openTopic(ArticleListMainActivity list, int position) throws Exception {
		list.listView.performItemClick(null, position, position);
		ArticleReplyActivity topic = opened(ArticleReplyActivity.class);
		// Entry 0 is the topic itself and replies follow it. The wait also ends when that entry's
		// twelfth field is "0", which is the case for the topic in
		// replyAndCommentShowUnderTheTopic that keeps a single entry.
		Screens.waitFor(() -> topic.replies.size() > 1 || topic.replies.get(0).getTwelfth().equals("0"));
		return topic;
	}

	private static View row(ArticleReplyActivity topic, int position) {
		// The row is built fresh from the adapter with no recycled view, so each call binds the
		// row anew from the adapter's data; the expand test below relies on this.
		return topic.adapter.getView(position, null, topic.replyListView);
	}

	@Test
	public void boardShowsCategoriesAndBannerAndItsTopicsPageAndRefresh() throws Exception {
		MainActivity home = LoginJobsTest.loginToHome();
		home.findViewById(R.id.llyt_yuer).performClick();
		opened(YuerActivity.class).findViewById(R.id.llyt_yuer_yuerquan).performClick();
		BBSMainActivity board = opened(BBSMainActivity.class);
		waitForCategories(board);
		String texts = Screens.texts(board).toString();
		assertTrue(texts.contains("宝宝护理") && texts.contains("喂养辅食") && texts.contains("疫苗接种"));
		// The banner view wraps its ViewPager as its first child; the wait for two pages checks
		// that the banner data loaded.
		android.support.v4.view.ViewPager banner = (android.support.v4.view.ViewPager) ((android.view.ViewGroup) board.findViewById(R.id.bannerview1)).getChildAt(0);
		Screens.waitFor(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 2);

		board.onItemClick(null, null, 0, 0);
		ArticleListMainActivity list = opened(ArticleListMainActivity.class);
		assertEquals("宝宝护理", list.talkTitle.getText().toString());
		// Three pinned notices, then the ten newest topics.
		Screens.waitFor(() -> list.talks.size() == 13);
		assertEquals("妈妈圈版规：友善交流，不发广告，不传谣言。", list.talks.get(0).getSeventh());
		// Index 3 is the first topic after the pinned notices, and it is the newest one, id 1001.
		assertEquals("1001", list.talks.get(3).getFirst());
		// Loading more appends the next, older page; StubServer has only one more topic in this
		// category, so the count goes from 13 to 14 and the appended row is topic 991.
		list.onLoadMore(list.listView);
		Screens.idleFor(3000);
		Screens.waitFor(() -> list.talks.size() == 14);
		assertEquals("991", list.talks.get(13).getFirst());

		// Category "1" is the one opened above at grid index 0; grid index 2 maps to category 3,
		// as the last check of the posting test shows.
		post("13800000002", "刚刚发的新话题", "1");
		// The header is the refresh view's first child. A press at y 10, dragged down to 600 and
		// released, is a pull far enough to start a refresh, which the header's grown height
		// confirms.
		View header = list.refreshView.getChildAt(0);
		long t = SystemClock.uptimeMillis();
		list.refreshView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		list.refreshView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 300, 0));
		list.refreshView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 600, 0));
		list.refreshView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 600, 0));
		assertTrue(header.getLayoutParams().height > 0);
		Screens.idleFor(3000);
		// Fifteen entries is 14 plus the topic just posted. It lands at index 3, right after the
		// pinned notices, because it is now the newest.
		Screens.waitFor(() -> list.talks.size() == 15);
		assertEquals("刚刚发的新话题", list.talks.get(3).getSeventh());
		// and on the screen, in its row
		Screens.waitFor(() -> Screens.texts(list.listView).contains("刚刚发的新话题"));
		Screens.idleFor(1000);
		// Once the refresh is done the header collapses back to zero height.
		assertEquals(0, header.getLayoutParams().height);
	}

	@Test
	public void aCategoryWithOnlyThePinnedNoticesRefreshesAndReloadsAfterAPost() throws Exception {
		LoginJobsTest.loginToHome();
		// A category id with no topics on the server, so the list can hold nothing but the pinned
		// notices.
		CircleChildEntity empty = new CircleChildEntity();
		empty.setCircleChildId("4");
		empty.setCircleChildName("新分类");
		((MyApplication) RuntimeEnvironment.getApplication()).addValue("talkentity", empty);
		// The activity is built with no intent, so the category it shows comes from the value
		// stored under talkentity just before.
		ArticleListMainActivity list = Robolectric.buildActivity(ArticleListMainActivity.class).setup().get();
		Screens.waitFor(() -> list.talks.size() == 3);

		// A refresh, then the reload the list does on return from the writing screen (request
		// 6666, also used after posting below). Together they must leave exactly the three notices
		// in their order, with no repeats.
		list.onRefresh(list.refreshView);
		Screens.idleFor(4000);
		list.onActivityResult(6666, Activity.RESULT_CANCELED, null);
		Screens.idleFor(1000);
		assertEquals(3, list.talks.size());
		assertEquals("妈妈圈版规：友善交流，不发广告，不传谣言。", list.talks.get(0).getSeventh());
	}

	/** A topic posted straight at the server by another user. */
	private static void post(String mobile, String content, String category) throws Exception {
		// Screens.call takes the operation name and then alternating field names and values.
		Screens.call("ADDCircle1", "Mobile", mobile, "Title", "  ", "Content", content, "LocalImageName", "x", "CircleClass_Id", category,
				"HasPicture", "0");
	}

	@Test
	public void topicShowsRepliesPagesLikesCommentsAuthorAndPhoto() throws Exception {
		ArticleListMainActivity list = openCategory(LoginJobsTest.loginToHome(), 2);
		ValueBag13 listed = list.talks.get(3);
		// The listed topic's eleventh field starts at 2 and drops to 1 once the user's like is
		// withdrawn further down.
		assertEquals("2", listed.getEleventh());
		ArticleReplyActivity topic = openTopic(list, 3);
		// Six entries are the topic plus five replies; loading more brings a sixth reply, for a
		// total of 7.
		Screens.waitFor(() -> topic.replies.size() == 6);
		assertEquals("收藏了，谢谢。", topic.replies.get(1).getSixth());
		topic.onLoadMore(topic.replyListView);
		Screens.idleFor(3000);
		Screens.waitFor(() -> topic.replies.size() == 7);
		assertEquals("很实用，谢谢分享！", topic.replies.get(6).getSixth());

		// The reply with a comment: its count, and the comment shown on expanding.
		View reply = row(topic, 5);
		assertEquals("共有1条评论...", ((TextView) reply.findViewById(R.id.tv_replycount)).getText().toString());
		reply.findViewById(R.id.rlytreplycount).performClick();
		assertEquals(View.VISIBLE, reply.findViewById(R.id.llyt_reply_reply).getVisibility());
		assertEquals("- 收起", ((TextView) reply.findViewById(R.id.tv_openclose)).getText().toString());
		assertTrue(Screens.texts(reply).contains("说得对！"));
		// The count bar stays outside what it hides, so it opens the comments again.
		View comments = reply.findViewById(R.id.llyt_reply_reply);
		// The null lookup proves the count bar is not inside the comment container, so hiding that
		// container cannot hide the bar.
		assertNull(comments.findViewById(R.id.rlytreplycount));
		reply.findViewById(R.id.rlytreplycount).performClick();
		assertEquals(View.GONE, comments.getVisibility());
		reply.findViewById(R.id.rlytreplycount).performClick();
		assertEquals(View.VISIBLE, comments.getVisibility());
		assertTrue(Screens.texts(reply.findViewById(R.id.llyt_replyreply)).contains("评论"));
		// A row shown anew opens on its first tap, while the other row stays open.
		View shownAgain = row(topic, 5);
		shownAgain.findViewById(R.id.rlytreplycount).performClick();
		assertEquals(View.VISIBLE, shownAgain.findViewById(R.id.llyt_reply_reply).getVisibility());

		// The user had liked it: unliking goes back to the list, liking again leaves it as it was.
		Screens.waitFor(() -> topic.replies.get(0).getEighth().equals("1"));
		// Row 0 is the topic itself. Its eighth field is the user's like flag, and each tap flips
		// it through the server.
		row(topic, 0).findViewById(R.id.iv_articlezan).performClick();
		Screens.waitFor(() -> topic.replies.get(0).getEighth().equals("0"));
		assertEquals(0, shadowOf(topic).getResultIntent().getIntExtra("state", -1));
		row(topic, 0).findViewById(R.id.iv_articlezan).performClick();
		Screens.waitFor(() -> topic.replies.get(0).getEighth().equals("1"));
		// Liking again after unliking clears the result, so the list gets no change when the user
		// ends on the state it started from.
		assertNull(shadowOf(topic).getResultIntent());
		row(topic, 0).findViewById(R.id.iv_articlezan).performClick();
		Screens.waitFor(() -> topic.replies.get(0).getEighth().equals("0"));
		assertEquals(10010, shadowOf(topic).getResultCode());
		// The result is handed to the list by hand, as the framework would on return. It updates
		// the listed topic in place: its eleventh field goes from 2 to 1 and its twelfth to 0.
		list.onActivityResult(10010, 10010, shadowOf(topic).getResultIntent());
		assertEquals("1", listed.getEleventh());
		assertEquals("0", listed.getTwelfth());

		row(topic, 0).findViewById(R.id.iv_articlephoto).performClick();
		BBSPhotoViewActivity photo = opened(BBSPhotoViewActivity.class);
		photo.findViewById(R.id.iv_cancel).performClick();
		assertTrue(photo.isFinishing());

		row(topic, 0).findViewById(R.id.iv_authorface).performClick();
		MyArticleActivity author = opened(MyArticleActivity.class);
		Screens.waitFor(() -> Screens.texts(author).toString().contains("接种后出现低热一般在一到两天内消退"));
		assertEquals("豆豆妈妈", ((TextView) author.findViewById(R.id.tv_title_txt)).getText().toString());
		((android.widget.ListView) author.findViewById(R.id.lv_mytalks)).performItemClick(null, 1, 1);
		ArticleReplyActivity fromAuthor = opened(ArticleReplyActivity.class);
		Screens.waitFor(() -> fromAuthor.replies.size() == 6);
		assertEquals("1003", fromAuthor.replies.get(0).getFirst());
	}

	@Test
	public void homeTopicOpensWithItsRepliesAndAReplyCountsOnReturn() throws Exception {
		MainActivity home = LoginJobsTest.loginToHome();
		android.widget.ListView topics = (android.widget.ListView) home.findViewById(R.id.list_view_main);
		Screens.waitFor(() -> topics.getAdapter() != null && topics.getAdapter().getCount() == 3);
		// Position 0 of the home list is topic 1003, whose six entries are the topic and its five
		// replies.
		topics.performItemClick(null, 0, 0);
		ArticleReplyActivity topic = opened(ArticleReplyActivity.class);
		Screens.waitFor(() -> topic.replies.size() == 6);
		assertEquals("1003", topic.replies.get(0).getFirst());
		topic.findViewById(R.id.btn_writereply).performClick();
		WriteArticleReplyActivity write = opened(WriteArticleReplyActivity.class);
		((EditText) write.findViewById(R.id.editText1)).setText("谢谢提醒");
		write.findViewById(R.id.tv_sendok).performClick();
		// The topic screen underneath picks up the new reply without any manual result call. It
		// then sets result code 10086 with state 3 for the screen that opened it.
		Screens.waitFor(() -> topic.replies.size() == 7);
		assertEquals(10086, shadowOf(topic).getResultCode());
		assertEquals(3, shadowOf(topic).getResultIntent().getIntExtra("state", -1));
	}

	@Test
	public void postingATopicWithAPhotoShowsItInItsCategory() throws Exception {
		ArticleListMainActivity list = openCategory(LoginJobsTest.loginToHome(), 1);
		list.findViewById(R.id.iv_addbabyinfo).performClick();
		WriteArticleActivity write = opened(WriteArticleActivity.class);
		// The writing screen loads the three categories for its title grid. It preselects the
		// category the list was opened on, which here is grid index 1.
		Screens.waitFor(() -> write.talkEntities.size() == 3);
		assertEquals("喂养辅食", write.talkTitle.getText().toString());
		write.findViewById(R.id.tv_titlebutton).performClick();
		assertEquals("请填写内容", ShadowToast.getTextOfLatestToast());

		// A small real JPEG in the cache dir serves as the picked photo, so the activity has
		// actual bytes to scale and store.
		File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
		FileOutputStream out = new FileOutputStream(picture);
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		write.findViewById(R.id.layout_bbs_addphoto).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_writetalk_picphoto).performClick();
		// Choosing the gallery option fires a GET_CONTENT intent. The test answers it with the
		// file's URI, as a picker would.
		Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		shadowOf(write).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		// The activity writes the chosen photo as its article id plus ".JPEG" under
		// AppConfig.imageCacheDirPath; its size is kept to compare with the uploaded copy.
		File photoFile = new File(com.solraren.babyplan.utils.common.AppConfig.imageCacheDirPath, write.articleId + ".JPEG");
		Screens.waitFor(() -> photoFile.length() > 0);
		long size = photoFile.length();
		((EditText) write.findViewById(R.id.et_talkmain_content)).setText("宝宝一岁了，第一次吃蛋糕");
		write.findViewById(R.id.tv_titlebutton).performClick();
		Screens.waitFor(() -> write.isFinishing());

		list.onActivityResult(6666, Activity.RESULT_CANCELED, null);
		// Five entries: three notices, the topic already in this category, and the new post at
		// index 3 as the newest.
		Screens.waitFor(() -> list.talks.size() == 5);
		ValueBag13 posted = list.talks.get(3);
		assertEquals("宝宝一岁了，第一次吃蛋糕", posted.getSeventh());
		assertEquals("乐乐妈妈", posted.getFourth());
		Screens.waitFor(() -> Screens.texts(list.listView).contains("宝宝一岁了，第一次吃蛋糕"));
		// The posted topic's eighth field names its uploaded photo. The server returns a file of
		// the same length as the local one, so the upload sends those bytes unchanged.
		HttpURLConnection photo = (HttpURLConnection) new URL("http://app-server.example/" + posted.getEighth() + ".jpg").openConnection();
		assertEquals(200, photo.getResponseCode());
		assertEquals(size, photo.getContentLengthLong());

		// A second post from the same list keeps its category.
		list.findViewById(R.id.iv_addbabyinfo).performClick();
		WriteArticleActivity again = opened(WriteArticleActivity.class);
		Screens.waitFor(() -> again.talkEntities.size() == 3);
		assertEquals("喂养辅食", again.talkTitle.getText().toString());
		// Another category is chosen from the title's grid.
		again.findViewById(R.id.rlyt_title_talkname).performClick();
		// Grid position 2 is the third category, so both the title and circleId switch to it.
		again.talkGrid.performItemClick(null, 2, 2);
		assertEquals("疫苗接种", again.talkTitle.getText().toString());
		assertEquals("3", again.circleId);
	}

	@Test
	public void replyAndCommentShowUnderTheTopic() throws Exception {
		ArticleListMainActivity list = openCategory(LoginJobsTest.loginToHome(), 1);
		ArticleReplyActivity topic = openTopic(list, 3);
		// This topic has no replies, so its only entry is the topic itself.
		assertEquals(1, topic.replies.size());
		topic.findViewById(R.id.btn_writereply).performClick();
		WriteArticleReplyActivity write = opened(WriteArticleReplyActivity.class);
		write.findViewById(R.id.tv_sendok).performClick();
		assertEquals("请填写回复内容", ShadowToast.getTextOfLatestToast());
		((EditText) write.findViewById(R.id.editText1)).setText("先从米粉开始，没错。");
		write.findViewById(R.id.tv_sendok).performClick();
		Screens.waitFor(() -> write.isFinishing());
		Screens.waitFor(() -> topic.replies.size() == 2);
		assertEquals("先从米粉开始，没错。", topic.replies.get(1).getSixth());
		// Posting a reply sets state 3 in the topic's result, the same as when replying from the
		// home list.
		assertEquals(3, shadowOf(topic).getResultIntent().getIntExtra("state", -1));

		row(topic, 1).findViewById(R.id.llyt_replyreply).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.tv_popreply).performClick();
		assertEquals("请填写评论~", ShadowToast.getTextOfLatestToast());
		((EditText) dialog.findViewById(R.id.editText1)).setText("同意");
		dialog.findViewById(R.id.tv_popreply).performClick();
		// The reply's fourteenth field collects its comments' text, and the rebuilt row then shows
		// a count of one.
		Screens.waitFor(() -> topic.replies.get(1).getFourteenth().contains("同意"));
		assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
		assertTrue(Screens.texts(row(topic, 1)).contains("共有1条评论..."));
	}

	@Test
	public void guestIsSentToLogInToPostReplyCommentOrLike() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.testlogin).performClick();
		MainActivity home = opened(MainActivity.class);
		ArticleListMainActivity list = openCategory(home, 2);
		list.findViewById(R.id.iv_addbabyinfo).performClick();
		// Each write action a guest tries, including posting, replying, commenting and liking, is
		// checked the same way: the login screen must be the next one started.
		started(LoginActivity.class);
		ArticleReplyActivity topic = openTopic(list, 3);
		Screens.waitFor(() -> topic.replies.size() == 6);
		topic.findViewById(R.id.btn_writereply).performClick();
		started(LoginActivity.class);
		row(topic, 1).findViewById(R.id.llyt_replyreply).performClick();
		started(LoginActivity.class);
		row(topic, 0).findViewById(R.id.iv_articlezan).performClick();
		started(LoginActivity.class);
	}
}
