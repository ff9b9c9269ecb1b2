package com.solraren.babyplan.ui.vaccinepool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.Screens;
import com.solraren.babyplan.ui.main.MainActivity;
import com.solraren.babyplan.ui.splash.LoginJobsTest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/**
 * The vaccine library, opened from the parenting hub of the home screen, on the shipped vaccine.db.
 */
@RunWith(RobolectricTestRunner.class)
public class VaccinePoolJobsTest {

	@Before
	public void startServer() throws Exception {
		StubServer.start();
		Screens.forgetControllerActivity();
	}

	@After
	public void stopServer() {
		StubServer.stop();
	}

	/** Home, then the parenting hub, then its vaccine library tile. */
	private static VaccinePoolActivity openLibrary() throws Exception {
		MainActivity home = LoginJobsTest.loginToHome();
		home.findViewById(R.id.llyt_yuer).performClick();
		Activity hub = Screens.opened(com.solraren.babyplan.ui.main.yuer.YuerActivity.class);
		hub.findViewById(R.id.llyt_yuer_yimiaoku).performClick();
		return Screens.opened(VaccinePoolActivity.class);
	}

	/** What each row of the list shows, header texts included. */
	private static List<String> rows(ListView list) {
		List<String> out = new ArrayList<String>();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			out.add(String.join("|", Screens.texts(adapter.getView(i, null, list))));
		}
		return out;
	}

	/** Touches the side bar at the middle of its index-th label. */
	private static void touch(View bar, int index, int labels) {
		float y = bar.getHeight() * (index + 0.5f) / labels;
		long now = SystemClock.uptimeMillis();
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
	}

	/** The first row the list shows once it is laid out again. */
	private static int firstShown(ListView list) {
		Screens.idleFor(100);
		return list.getFirstVisiblePosition();
	}

	@Test
	public void libraryOpensOnAllAndSwitchesToByAge() throws Exception {
		VaccinePoolActivity pool = openLibrary();
		assertEquals("疫苗库", ((TextView) pool.findViewById(R.id.tv_title_txt)).getText().toString());
		assertTrue(pool.findViewById(R.id.lv_vaccine).isShown());
		pool.findViewById(R.id.btn_age).performClick();
		Screens.idleFor(100);
		assertTrue(pool.findViewById(R.id.listview_agevaccine).isShown());
		assertFalse(pool.findViewById(R.id.lv_vaccine).isShown());
		assertEquals(18f, ((TextView) pool.findViewById(R.id.btn_age)).getTextSize() / pool.getResources().getDisplayMetrics().scaledDensity, 0.01);
		pool.findViewById(R.id.btn_all).performClick();
		Screens.idleFor(100);
		assertTrue(pool.findViewById(R.id.lv_vaccine).isShown());
		assertFalse(pool.findViewById(R.id.listview_agevaccine).isShown());
	}

	@Test
	public void allVaccinesAreSortedByLetterWithOneHeaderEach() throws Exception {
		List<String> rows = rows((ListView) openLibrary().findViewById(R.id.lv_vaccine));
		assertEquals(22, rows.size());
		assertEquals(Arrays.asList("A|A群流脑疫苗", "A群C群流脑疫苗", "A群C群流脑结合疫苗", "B|百白破疫苗"), rows.subList(0, 4));
		assertEquals(Arrays.asList("K|卡介苗", "狂犬病疫苗"), rows.subList(9, 11));
		assertEquals(Arrays.asList("Y|乙肝疫苗", "乙脑减毒活疫苗", "乙脑灭活疫苗"), rows.subList(17, 20));
		// Names that begin with a digit come last, under one "#" header.
		assertEquals(Arrays.asList("#|13价肺炎球菌疫苗", "23价肺炎球菌多糖疫苗"), rows.subList(20, 22));
	}

	@Test
	public void sideBarJumpsToTheTouchedLetter() throws Exception {
		VaccinePoolActivity pool = openLibrary();
		ListView list = (ListView) pool.findViewById(R.id.lv_vaccine);
		View bar = pool.findViewById(R.id.sidrbar_vaccine);
		touch(bar, 'L' - 'A', 27);
		TextView shown = (TextView) pool.findViewById(R.id.dialog_vaccine);
		assertEquals("L", shown.getText().toString());
		assertTrue(shown.getVisibility() == View.VISIBLE);
		assertEquals("轮状病毒疫苗", ((Vaccine) list.getAdapter().getItem(firstShown(list))).getShortName());
		// No vaccine starts with O: the list stays where it is.
		touch(bar, 'O' - 'A', 27);
		assertEquals("轮状病毒疫苗", ((Vaccine) list.getAdapter().getItem(firstShown(list))).getShortName());
	}

	@Test
	public void typedTextFiltersByNameOrPinyin() throws Exception {
		VaccinePoolActivity pool = openLibrary();
		ListView list = (ListView) pool.findViewById(R.id.lv_vaccine);
		EditText filter = (EditText) pool.findViewById(R.id.vaccine_filter_edit);
		filter.setText("流脑");
		assertEquals(Arrays.asList("A|A群流脑疫苗", "A群C群流脑疫苗", "A群C群流脑结合疫苗"), rows(list));
		filter.setText("jia");
		assertEquals(Arrays.asList("J|甲肝减毒活疫苗", "甲肝灭活疫苗"), rows(list));
		filter.setText("");
		assertEquals(22, list.getAdapter().getCount());
	}

	@Test
	public void byAgeListsAgeGroupsInOrderWithOneLabelEach() throws Exception {
		VaccinePoolActivity pool = openLibrary();
		pool.findViewById(R.id.btn_age).performClick();
		Screens.idleFor(100);
		List<String> labels = new ArrayList<String>();
		for (String row : rows((ListView) pool.findViewById(R.id.listview_agevaccine))) {
			if (row.contains("|")) {
				labels.add(row.substring(0, row.indexOf('|')));
			}
		}
		assertEquals(Arrays.asList("出生后", "两个月", "三个月", "半周岁", "八个月", "一周岁", "一周半", "三周岁", "通用"), labels);
	}

	@Test
	public void ageSideBarJumpsToTheFirstVaccineOfThatAge() throws Exception {
		VaccinePoolActivity pool = openLibrary();
		pool.findViewById(R.id.btn_age).performClick();
		Screens.idleFor(100);
		ListView list = (ListView) pool.findViewById(R.id.listview_agevaccine);
		View bar = pool.findViewById(R.id.sidrbar_agevaccine);
		touch(bar, 5, 9);
		assertEquals("一周岁", ((TextView) ((View) bar.getParent()).findViewById(R.id.dialog_vaccine)).getText().toString());
		assertEquals("一周岁|水痘疫苗", rows(list).get(firstShown(list)));
	}

	@Test
	public void detailsShowThreeTabsAndOpenAReplacement() throws Exception {
		VaccinePoolActivity pool = openLibrary();
		ListView list = (ListView) pool.findViewById(R.id.lv_vaccine);
		// 乙脑减毒活疫苗 is one of the vaccines under Y.
		filter(pool, "乙脑减毒");
		list.performItemClick(null, 0, 0);
		VaccineInfoActivity info = Screens.opened(VaccineInfoActivity.class);
		String texts = Screens.texts(info).toString();
		assertTrue(texts, texts.contains("疫苗信息") && texts.contains("接种提示") && texts.contains("替换疫苗"));
		assertTrue(texts, texts.contains("乙型脑炎减毒活疫苗") && texts.contains("一类") && texts.contains("免费"));
		PagerSlidingTabStrip strip = (PagerSlidingTabStrip) info.findViewById(R.id.vaccine_title_strip);
		android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) info.findViewById(R.id.vaccine_pager);
		strip.tabsContainer.getChildAt(1).performClick();
		Screens.idleFor(100);
		assertEquals(1, pager.getCurrentItem());
		assertEquals(0xffffffff, ((TextView) strip.tabsContainer.getChildAt(1)).getCurrentTextColor());
		assertEquals("共2剂：8月龄和2周岁各1剂", ((TextView) info.findViewById(R.id.tv_vaccine_immuneProcedure)).getText().toString());
		strip.tabsContainer.getChildAt(2).performClick();
		Screens.idleFor(100);
		assertEquals(2, pager.getCurrentItem());
		ListView replacements = (ListView) info.findViewById(R.id.listview_vaccine_tidai);
		assertEquals(Arrays.asList("乙脑灭活疫苗"), rows(replacements));
		replacements.performItemClick(null, 0, 0);
		VaccineInfoActivity other = Screens.opened(VaccineInfoActivity.class);
		String otherTexts = Screens.texts(other).toString();
		assertTrue(otherTexts, otherTexts.contains("乙型脑炎灭活疫苗（Vero细胞）") && otherTexts.contains("二类") && otherTexts.contains("自费"));
	}

	@Test
	public void detailsKeepTheirVaccineWhenThePhoneIsTurned() throws Exception {
		VaccinePoolActivity pool = openLibrary();
		filter(pool, "乙脑减毒");
		((ListView) pool.findViewById(R.id.lv_vaccine)).performItemClick(null, 0, 0);
		VaccineInfoActivity turned = Robolectric.buildActivity(VaccineInfoActivity.class, Screens.started(VaccineInfoActivity.class))
				.setup().recreate().get();
		// the first two tabs come back from the saved state; the third is built anew
		((android.support.v4.view.ViewPager) turned.findViewById(R.id.vaccine_pager)).setCurrentItem(2);
		Screens.idleFor(100);
		assertEquals("共2剂：8月龄和2周岁各1剂", ((TextView) turned.findViewById(R.id.tv_vaccine_immuneProcedure)).getText().toString());
		assertEquals(Arrays.asList("乙脑灭活疫苗"), rows((ListView) turned.findViewById(R.id.listview_vaccine_tidai)));
	}

	@Test
	public void unknownAgeOrClassGetsNoLabelOfAnotherVaccine() throws Exception {
		Vaccine newborn = new Vaccine();
		newborn.setAge("0");
		Vaccine unknown = new Vaccine();
		unknown.setAge("72");
		unknown.setShortName("白破疫苗");
		unknown.setFungibleList("");
		VaccinePoolActivity pool = openLibrary();
		ListView list = new ListView(pool);
		list.setAdapter(new AgeVaccineAdapter(pool, Arrays.asList(newborn, unknown)));
		assertEquals(Arrays.asList("出生后", "白破疫苗"), rows(list));
		// is_must and is_free other than "1" or "2" leave both words unset; the tab still shows.
		((com.solraren.babyplan.annotation.application.MyApplication) pool.getApplication()).addValue("vaccine", unknown);
		VaccineInfoActivity info = Robolectric.buildActivity(VaccineInfoActivity.class).setup().get();
		assertEquals("", ((TextView) info.findViewById(R.id.tv_vaccine_is_must)).getText().toString());
		assertTrue(Screens.texts(info).contains("白破疫苗"));
	}

	private static void filter(Activity pool, String text) {
		((EditText) pool.findViewById(R.id.vaccine_filter_edit)).setText(text);
	}
}
