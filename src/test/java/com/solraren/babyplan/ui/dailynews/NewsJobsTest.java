/*
 * Opens the daily news list from home, either as a guest through the test-login button or as a
 * logged-in user through LoginJobsTest, and checks it against StubServer. The tests cover paging,
 * pull-to-refresh, the banner, web and native article screens, and collecting. openNews returns
 * only after the first load has filled newsList with seven articles. bannerPager looks up the
 * banner's pager in the list's first row on every call instead of holding it. List positions run
 * one ahead of newsList indexes because row 0 is the banner, so position 1 opens article 2009 at
 * index 0. Web pages are checked through the shadow WebView's recorded URL, history and goBack
 * calls.
 */
package com.solraren.babyplan.ui.dailynews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.Screens;
import com.solraren.babyplan.ui.entity.NewsEntity;
import com.solraren.babyplan.ui.entity.ValueQuint;
import com.solraren.babyplan.ui.main.MainActivity;
import com.solraren.babyplan.ui.splash.LoginActivity;
import com.solraren.babyplan.ui.splash.LoginJobsTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/**
 * The daily news from the home screen's news tile, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsJobsTest {

	@Before
	public void startServer() throws Exception {
		StubServer.start();
		Screens.forgetControllerActivity();
	}

	@After
	public void stopServer() {
		StubServer.stop();
	}

	private static DailyNewsActivity openNews(MainActivity home) {
		home.findViewById(R.id.llyt_zixun).performClick();
		DailyNewsActivity news = Screens.opened(DailyNewsActivity.class);
		Screens.waitFor(() -> news.newsList.size() == 7);
		return news;
	}

	private static MainActivity guestHome() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.testlogin).performClick();
		return Screens.opened(MainActivity.class);
	}

	/** The banner's pager in the list's first row as shown. */
	private static ViewPager bannerPager(DailyNewsActivity news) {
		View row = news.listView.getChildAt(0);
		View banner = row == null ? null : row.findViewById(R.id.bannerview_dailynews);
		// Until the first row exists, a new empty pager is returned, so the waits that use this
		// see no adapter or children instead of failing on null.
		return banner == null ? new ViewPager(news) : (ViewPager) ((ViewGroup) banner).getChildAt(0);
	}

	private static NewsEntity item(DailyNewsActivity news, int index) {
		return (NewsEntity) news.newsList.get(index);
	}

	@Test
	public void newsListShowsNewestFirstWithBannerAndPagesAndRefreshes() throws Exception {
		DailyNewsActivity news = openNews(guestHome());
		assertEquals("宝宝补钙的常见误区", item(news, 0).getTitle());
		// The first page holds the seven newest articles, from 2009 at index 0 down to 2003 at
		// index 6.
		assertEquals("2003", item(news, 6).getNewsId());
		Screens.waitFor(() -> bannerPager(news).getAdapter() != null && bannerPager(news).getAdapter().getCount() == 2);

		news.onLoadMore(news.listView);
		Screens.idleFor(3000);
		// Loading more appends the two older ones, 2002 and then 2001 at index 8, for nine in all.
		Screens.waitFor(() -> news.newsList.size() == 9);
		assertEquals("2001", item(news, 8).getNewsId());

		// The refresh asks for what is newer than the first shown: drop the newest, as if not yet
		// published when the rows were shown, to see it come back on top.
		news.newsList.remove(0);
		// Setting the wrapped adapter again makes the list redraw from the shortened newsList, and
		// the wait confirms the dropped title is gone from the rows.
		news.listView.setAdapter(((android.widget.HeaderViewListAdapter) news.listView.getAdapter()).getWrappedAdapter());
		Screens.waitFor(() -> !Screens.texts(news.listView).contains("宝宝补钙的常见误区"));
		// The header is the refresh layout's first child; a press dragged from y 10 to 600 and
		// released starts a refresh and grows it.
		View header = news.refreshLayout.getChildAt(0);
		long t = SystemClock.uptimeMillis();
		news.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		news.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 300, 0));
		news.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 600, 0));
		news.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 600, 0));
		assertTrue(header.getLayoutParams().height > 0);
		Screens.idleFor(3000);
		Screens.waitFor(() -> news.newsList.size() == 9);
		// The refresh brings back only the article newer than the new first one, so 2009 returns
		// at index 0 and the count is nine again.
		assertEquals("2009", item(news, 0).getNewsId());
		Screens.waitFor(() -> Screens.texts(news.listView).contains("宝宝补钙的常见误区"));
		assertEquals("刷新成功", ((TextView) header).getText().toString());
		Screens.idleFor(1000);
		assertEquals(0, header.getLayoutParams().height);
	}

	@Test
	public void rowAndBannerOpenTheirPageAndBackStepsThroughHistory() throws Exception {
		DailyNewsActivity news = openNews(guestHome());
		// A tap on the banner row beside its pages opens nothing.
		news.listView.performItemClick(null, 0, 0);
		// Position 1 is the newest article, 2009, which has a web page.
		news.listView.performItemClick(null, 1, 1);
		DailyNewsWebActivity web = Screens.opened(DailyNewsWebActivity.class);
		assertEquals("http://app-server.example/news/2009.html", shadowOf(web.webView).getLastLoadedUrl());
		assertEquals("收藏", ((TextView) web.findViewById(R.id.tv_title_shoucang)).getText().toString());
		shadowOf(web.webView).pushEntryToHistory("http://app-server.example/news/2009.html");
		// Two history entries give the web view a page to go back to.
		shadowOf(web.webView).pushEntryToHistory("http://app-server.example/news/2007.html");
		// The web view hands keys to its listener only through the browser engine, absent here.
		java.lang.reflect.Method info = View.class.getDeclaredMethod("getListenerInfo");
		info.setAccessible(true);
		Object listeners = info.invoke(web.webView);
		java.lang.reflect.Field keys = listeners.getClass().getDeclaredField("mOnKeyListener");
		keys.setAccessible(true);
		assertTrue(((View.OnKeyListener) keys.get(listeners)).onKey(web.webView, KeyEvent.KEYCODE_BACK,
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(1, shadowOf(web.webView).getGoBackInvocations());

		Screens.waitFor(() -> bannerPager(news).getChildCount() > 0);
		bannerPager(news).getChildAt(0).performClick();
		DailyNewsWebActivity fromBanner = Screens.opened(DailyNewsWebActivity.class);
		// The banner shows articles 2001 and 2009, and its first child may be either one.
		assertTrue(shadowOf(fromBanner.webView).getLastLoadedUrl().matches("http://app-server.example/news/200[19].html"));
	}

	@Test
	public void guestSeesNoOneElsesCollectionAndCannotCollect() throws Exception {
		DailyNewsActivity guestNews = openNews(guestHome());
		// The logged-in user has article 2009 collected, yet the guest sees "0" for it, so the
		// flag is per user.
		assertEquals("0", item(guestNews, 0).getCollected());
		// Position 3 opens the article at index 2; for a guest the collect call fails and shows
		// the failure toast.
		guestNews.listView.performItemClick(null, 3, 3);
		DailyNewsWebActivity guestWeb = Screens.opened(DailyNewsWebActivity.class);
		guestWeb.findViewById(R.id.tv_title_shoucang).performClick();
		Screens.waitFor(() -> "收藏失败".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void collectingAndUncollectingFollowTheServer() throws Exception {
		DailyNewsActivity news = openNews(LoginJobsTest.loginToHome());
		assertEquals("1", item(news, 0).getCollected());
		news.listView.performItemClick(null, 1, 1);
		DailyNewsWebActivity web = Screens.opened(DailyNewsWebActivity.class);
		TextView label = (TextView) web.findViewById(R.id.tv_title_shoucang);
		assertEquals("已收藏", label.getText().toString());
		label.performClick();
		Screens.waitFor(() -> label.getText().toString().equals("收藏"));
		// Uncollecting sets result 111 for the list that opened this screen.
		assertEquals(111, shadowOf(web).getResultCode());
		label.performClick();
		Screens.waitFor(() -> label.getText().toString().equals("已收藏"));
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());

		// The banner's page of the same article shows the user's own state too.
		Screens.waitFor(() -> bannerPager(news).getChildCount() == 2);
		for (int i = 0; i < 2; i++) {
			// Each banner page is tagged with a ValueQuint whose first field is its article id;
			// only the page for 2009 is clicked.
			if ("2009".equals(((ValueQuint) bannerPager(news).getChildAt(i).getTag()).getFirst())) {
				bannerPager(news).getChildAt(i).performClick();
			}
		}
		DailyNewsWebActivity fromBanner = Screens.opened(DailyNewsWebActivity.class);
		assertEquals("http://app-server.example/news/2009.html", shadowOf(fromBanner.webView).getLastLoadedUrl());
		assertEquals("已收藏", ((TextView) fromBanner.findViewById(R.id.tv_title_shoucang)).getText().toString());
	}

	@Test
	public void nativeArticleShowsItsTextCollectsAndLinksTheDownload() throws Exception {
		DailyNewsActivity news = openNews(LoginJobsTest.loginToHome());
		// Article 2002 at index 1 has an empty URL, so position 2 opens the native article screen
		// instead of a web page.
		assertEquals("", item(news, 1).getUrl());
		news.listView.performItemClick(null, 2, 2);
		DailyNewsInfoActivity info = Screens.opened(DailyNewsInfoActivity.class);
		Screens.waitFor(() -> Screens.texts(info).contains("本月疫苗接种安排（原创）"));
		assertTrue(Screens.texts(info).contains("宝贝计划编辑部"));
		assertTrue(Screens.texts(info).contains("2026-12-08"));
		info.findViewById(R.id.llyt_newscollect).performClick();
		Screens.waitFor(() -> "已收藏".equals(((TextView) info.findViewById(R.id.tv_newscollect)).getText().toString()));
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		info.findViewById(R.id.rlyt_download).performClick();
		// Screens.startedAction returns the started intent with that action; the download row
		// opens its link with ACTION_VIEW.
		Intent download = Screens.startedAction(Intent.ACTION_VIEW);
		assertEquals("http://download.example/", download.getDataString());
	}
}
