/*
 * Drives the share screen under Robolectric against StubServer, which openShareScreen starts and
 * stopServer stops around every test. Each test first gets a screen opened with a title, a text
 * and a picture URL, once the application has loaded the picture. sentToWeChat clicks a WeChat
 * button and rebuilds the request from the extras of the intent the screen started. The Weibo, QQ
 * and Qzone buttons are checked by the text of the latest toast.
 */
package com.solraren.babyplan.utils.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.solraren.babyplan.R;
import com.solraren.babyplan.Screens;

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
 * The share screen, started with its extras, hands its message to Weibo, WeChat (friends and
 * moments), QQ and Qzone, whose stand-ins answer through the screen's listeners.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareJobsTest {

	private ShareMainBoardActivity share;

	@Before
	public void openShareScreen() {
		StubServer.start();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareMainBoardActivity.class)
				.putExtra("title", "乐乐的成长日记").putExtra("content", "今天乐乐会走路了")
				.putExtra("imgurl", "http://app.example/UploadFile/UserHead/13800000001.jpg");
		share = Robolectric.buildActivity(ShareMainBoardActivity.class, intent).setup().get();
		// The picture is fetched in the background for the Weibo image and the WeChat thumbnail.
		Screens.waitFor(() -> share.application.getmDrawable() != null);
	}

	@After
	public void stopServer() {
		StubServer.stop();
	}

	/** The message that the app built, read back from what it handed to WeChat. */
	private com.tencent.a.b.e.h sentToWeChat(ShareMainBoardActivity screen, int button) {
		screen.findViewById(button).performClick();
		Intent[] sent = new Intent[1];
		// A lambda cannot assign a local variable, so the one-element array carries the intent
		// out. getNextStartedActivity consumes the intent it returns, so the moments click in the
		// first test reads its own intent and not the friends one.
		Screens.waitFor(() -> (sent[0] = shadowOf(screen).getNextStartedActivity()) != null);
		assertEquals("com.tencent.mm", sent[0].getPackage());
		com.tencent.a.b.e.h req = new com.tencent.a.b.e.h();
		req.b(sent[0].getExtras());
		return req;
	}

	@Test
	public void weChatGetsTheMessageWithItsThumbnailForFriendsAndMoments() {
		com.tencent.a.b.e.h friends = sentToWeChat(share, R.id.btn_share_to_wechat);
		assertEquals("乐乐的成长日记", friends.c.b);
		assertEquals("今天乐乐会走路了", friends.c.c);
		assertEquals("http://share.example/", ((com.tencent.a.b.e.p) friends.c.e).a);
		assertTrue(friends.c.d.length > 0);
		// As checked here, the two buttons differ only in d: 0 from the friends button, 1 from the
		// moments button.
		assertEquals(0, friends.d);
		assertEquals(1, sentToWeChat(share, R.id.btn_share_to_wxcircle).d);
	}

	@Test
	public void shareWithoutAPictureSendsNoneFromAnEarlierShare() {
		// This intent has no imgurl extra, while the application still holds the picture that
		// openShareScreen waited for.
		Intent intent = new Intent(share, ShareMainBoardActivity.class).putExtra("title", "悦悦的成长日记").putExtra("content", "悦悦两岁了");
		ShareMainBoardActivity next = Robolectric.buildActivity(ShareMainBoardActivity.class, intent).setup().get();
		assertNull(sentToWeChat(next, R.id.btn_share_to_wechat).c.d);
	}

	@Test
	public void weiboQqAndQzoneShowTheAnswersOfTheirListeners() {
		share.findViewById(R.id.btn_share_to_sina).performClick();
		// Weibo's toast is read right after the click, while the QQ and Qzone toasts are polled
		// for.
		assertEquals("分享已取消", ShadowToast.getTextOfLatestToast());
		share.findViewById(R.id.btn_share_to_qq).performClick();
		Screens.waitFor(() -> "分享到QQ已取消".equals(ShadowToast.getTextOfLatestToast()));
		share.findViewById(R.id.btn_share_to_qzone).performClick();
		Screens.waitFor(() -> "分享到QQ空间已取消".equals(ShadowToast.getTextOfLatestToast()));
	}
}
