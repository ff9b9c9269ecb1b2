/*
 * Checks the weekly parenting knowledge screen opened from the parenting hub, under Robolectric
 * against StubServer. The articles must match the chosen baby's week of life, a pull-down adds the
 * next week's articles on top, and tapping an article loads its URL in a WebView. openKnowledge
 * goes from the hub to KnowledgeMainActivity and waits for knowledgeList to fill; assertAllOfWeek
 * then checks each item's week and the start of its content. Expected weeks come from birth dates
 * through weekOf, so they follow the date of the run.
 */
package com.solraren.babyplan.ui.parentalknowledge.firstversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.Screens;
import com.solraren.babyplan.ui.entity.ParentKnowledgeEntity;
import com.solraren.babyplan.ui.main.TilesJobsTest;
import com.solraren.babyplan.ui.main.yuer.YuerActivity;
import com.solraren.babyplan.ui.parentalknowledge.ParentKnowledgeInfo;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/**
 * Weekly parenting knowledge, opened from the parenting hub, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class KnowledgeJobsTest {

	@Before
	public void startServer() throws Exception {
		StubServer.start();
		Screens.forgetControllerActivity();
	}

	@After
	public void stopServer() {
		StubServer.stop();
	}

	/** The week of life (from 1) of a baby born on that day. */
	private static String weekOf(int year, int month, int day) {
		// Whole days from birth to today, divided by 7, plus 1: a baby born 10 days ago is in week
		// 10/7+1 = 2, and on the day of birth it is week 1.
		return String.valueOf(ChronoUnit.DAYS.between(LocalDate.of(year, month, day), LocalDate.now()) / 7 + 1);
	}

	private static KnowledgeMainActivity openKnowledge() throws Exception {
		YuerActivity hub = TilesJobsTest.openHub();
		hub.findViewById(R.id.llyt_yuer_knowledge).performClick();
		KnowledgeMainActivity knowledge = (KnowledgeMainActivity) Screens.next(hub);
		// The list loads from the server, so checks can only run once it holds items.
		Screens.waitFor(() -> knowledge.knowledgeList.size() > 0);
		return knowledge;
	}

	private static void assertAllOfWeek(KnowledgeMainActivity knowledge, String week) {
		for (ParentKnowledgeEntity item : knowledge.knowledgeList) {
			// getToday holds the week number, and each item's content must start with the week
			// phrase built from it.
			assertEquals(week, item.getToday());
			assertTrue(item.getContent().startsWith("宝宝出生第" + week + "周"));
		}
	}

	@Test
	public void articlesFollowTheChosenBabysWeek() throws Exception {
		KnowledgeMainActivity knowledge = openKnowledge();
		assertAllOfWeek(knowledge, weekOf(2026, 5, 20));
		assertTrue(Screens.texts(knowledge).contains(knowledge.knowledgeList.get(0).getTitle() + "篇"));

		// Tapping the second baby face switches the list to that baby's week.
		knowledge.babyLayout.getChildAt(1).performClick();
		String week = weekOf(2024, 6, 8);
		// The wait needs both a non-empty list and the new week; waiting on size alone could pass
		// on the first baby's items.
		Screens.waitFor(() -> knowledge.knowledgeList.size() > 0 && knowledge.knowledgeList.get(0).getToday().equals(week));
		assertAllOfWeek(knowledge, week);
	}

	@Test
	public void pullingDownAddsTheNextWeeksArticlesOnTop() throws Exception {
		KnowledgeMainActivity knowledge = openKnowledge();
		int loaded = knowledge.knowledgeList.size();
		String next = String.valueOf(Integer.parseInt(weekOf(2026, 5, 20)) + 1);
		long now = SystemClock.uptimeMillis();
		// A made-up drag with one timestamp: down at y 10, moves to 40 and then 500, up at 500,
		// pulling the refresh layout far enough to refresh.
		knowledge.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 10, 0));
		knowledge.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 50, 40, 0));
		knowledge.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 50, 500, 0));
		knowledge.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 50, 500, 0));
		// Lets three seconds of posted work run before the wait on the list.
		Screens.idleFor(3000);
		Screens.waitFor(() -> knowledge.knowledgeList.size() > loaded);
		assertEquals(next, knowledge.knowledgeList.get(0).getToday());
		// The new items sit on top, ahead of the loaded old ones. With loaded = 5 and 3 new items,
		// the size is 8 and index 8-5-1 = 2 is the last new item, so both ends of the new block
		// must show the next week.
		assertEquals(next, knowledge.knowledgeList.get(knowledge.knowledgeList.size() - loaded - 1).getToday());
	}

	@Test
	public void tappingAnArticleOpensItsPage() throws Exception {
		KnowledgeMainActivity knowledge = openKnowledge();
		knowledge.listView.performItemClick(null, 0, 0);
		ParentKnowledgeInfo article = (ParentKnowledgeInfo) Screens.next(knowledge);
		String url = knowledge.knowledgeList.get(0).getUrl();
		assertTrue(url.startsWith("http://forphone13.example/yuer/"));
		// The article page is a WebView that is the first child of the content frame, and its last
		// loaded URL must be the item's URL.
		WebView page = (WebView) ((ViewGroup) article.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(url, shadowOf(page).getLastLoadedUrl());
	}
}
