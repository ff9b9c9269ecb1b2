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

	private Intent sentToWeChat(int button) {
		share.findViewById(button).performClick();
		Intent[] sent = new Intent[1];
		Screens.waitFor(() -> (sent[0] = shadowOf(share).getNextStartedActivity()) != null);
		assertEquals("com.tencent.mm", sent[0].getPackage());
		assertEquals("乐乐的成长日记", sent[0].getStringExtra("_wxobject_title"));
		assertEquals("今天乐乐会走路了", sent[0].getStringExtra("_wxobject_description"));
		assertEquals("http://share.example/", sent[0].getStringExtra("_wxwebpageobject_webpageUrl"));
		assertTrue(sent[0].getByteArrayExtra("_wxobject_thumbdata").length > 0);
		return sent[0];
	}

	@Test
	public void weChatGetsTheMessageWithItsThumbnailForFriendsAndMoments() {
		assertEquals(0, sentToWeChat(R.id.btn_share_to_wechat).getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
		assertEquals(1, sentToWeChat(R.id.btn_share_to_wxcircle).getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
	}

	@Test
	public void shareWithoutAPictureSendsNoneFromAnEarlierShare() {
		Intent intent = new Intent(share, ShareMainBoardActivity.class).putExtra("title", "悦悦的成长日记").putExtra("content", "悦悦两岁了");
		ShareMainBoardActivity next = Robolectric.buildActivity(ShareMainBoardActivity.class, intent).setup().get();
		next.findViewById(R.id.btn_share_to_wechat).performClick();
		Intent[] sent = new Intent[1];
		Screens.waitFor(() -> (sent[0] = shadowOf(next).getNextStartedActivity()) != null);
		assertNull(sent[0].getByteArrayExtra("_wxobject_thumbdata"));
	}

	@Test
	public void weiboQqAndQzoneShowTheAnswersOfTheirListeners() {
		share.findViewById(R.id.btn_share_to_sina).performClick();
		assertEquals("分享已取消", ShadowToast.getTextOfLatestToast());
		share.findViewById(R.id.btn_share_to_qq).performClick();
		Screens.waitFor(() -> "分享到QQ已取消".equals(ShadowToast.getTextOfLatestToast()));
		share.findViewById(R.id.btn_share_to_qzone).performClick();
		Screens.waitFor(() -> "分享到QQ空间已取消".equals(ShadowToast.getTextOfLatestToast()));
	}
}
