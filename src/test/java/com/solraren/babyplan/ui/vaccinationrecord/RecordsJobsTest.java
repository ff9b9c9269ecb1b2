/*
 * Checks the vaccination record screens reached from the home screen's tile against StubServer. It
 * covers the list of given and due doses for each baby, a dose's details, the trace of its steps
 * and the seven-day review. openRecords logs in through LoginJobsTest and waits for rows. row and
 * given look entries up in the activity's records list of ValueBag12 by vaccine and dose number,
 * and openDetails clicks that row. Tests seed doses or paid status on StubServer before opening.
 * Some stop StubServer midway to check that a failed request leaves the screen usable.
 */
package com.solraren.babyplan.ui.vaccinationrecord;

import static com.solraren.babyplan.Screens.opened;
import static com.solraren.babyplan.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.Screens;
import com.solraren.babyplan.ui.entity.ValueBag12;
import com.solraren.babyplan.ui.findhospital.FindPositonAndHosActivity;
import com.solraren.babyplan.ui.main.MainActivity;
import com.solraren.babyplan.ui.main.my.VIPActivity;
import com.solraren.babyplan.ui.splash.LoginJobsTest;
import com.solraren.babyplan.ui.vaccinepool.VaccineInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import stubs.server.StubServer;

/**
 * A baby's vaccination records, opened from the home screen's tile, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordsJobsTest {

	/**
	 * Key passed to StubServer.giveDose; doses added under it show up in the rows read after
	 * openRecords or a refresh.
	 */
	private static final String LELE = "130900260520";

	@Before
	public void startServer() throws Exception {
		StubServer.start();
		Screens.forgetControllerActivity();
	}

	@After
	public void stopServer() throws Exception {
		StubServer.stop();
	}

	private static VaccineRecordMainActivity openRecords() throws Exception {
		MainActivity home = LoginJobsTest.loginToHome();
		home.findViewById(R.id.llyt_jiezhong).performClick();
		VaccineRecordMainActivity records = opened(VaccineRecordMainActivity.class);
		// Rows arrive after the screen opens, so the helper waits until the list is not empty;
		// callers can then look rows up at once.
		Screens.waitFor(() -> records.records.size() > 0);
		return records;
	}

	/** The position of the row of that vaccine's dose (1: the first), or -1. */
	private static int row(VaccineRecordMainActivity records, String vaccine, int dose) {
		for (int i = 0; i < records.records.size(); i++) {
			// dose is counted down only on rows of that vaccine, because of the &&, so the nth
			// match is returned. For dose 2, the first match brings it to 1 and the second to 0,
			// which returns that index.
			if (((ValueBag12) records.records.get(i)).getFirst().equals(vaccine) && --dose == 0) return i;
		}
		return -1;
	}

	/** The date the row of that vaccine and dose shows as given ("" when due), or null without such a row. */
	private static String given(VaccineRecordMainActivity records, String vaccine, int dose) {
		int row = row(records, vaccine, dose);
		// The second value of the ValueBag12 row is the shown date, and -1 from row() becomes
		// null.
		return row < 0 ? null : ((ValueBag12) records.records.get(row)).getSecond();
	}

	private static VaccinationRecordInfoActivity openDetails(VaccineRecordMainActivity records, String vaccine, int dose) {
		ListView list = (ListView) records.findViewById(R.id.lv_vaccinerecord);
		// Clicks at the index row() found in records, so this relies on the list showing records
		// in the same order.
		list.performItemClick(null, row(records, vaccine, dose), 0);
		return opened(VaccinationRecordInfoActivity.class);
	}

	@Test
	public void recordsShowGivenAndDueDosesFollowTheBabyAndRefresh() throws Exception {
		VaccineRecordMainActivity records = openRecords();
		assertEquals("2026/05/20", given(records, "乙肝疫苗", 1));
		assertEquals("", given(records, "百白破疫苗", 1));
		// The class badge's text reads white on its colour.
		ListView shown = (ListView) records.findViewById(R.id.lv_vaccinerecord);
		assertEquals(android.graphics.Color.WHITE, ((android.widget.TextView) shown.getAdapter().getView(0, null, shown).findViewById(R.id.tv_vaccine_bixu)).getCurrentTextColor());
		// Two dialogs follow the list. The refresh one is confirmed with its positive button, and
		// after another 600 ms the nearby clinic one must be showing.
		Screens.idleFor(600);
		((android.app.AlertDialog) Screens.dialogWith("刷新接种记录")).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.idleFor(600);
		Screens.dialogWith("查看附近的门诊");

		// A dose added on StubServer only shows after iv_refresh asks again.
		StubServer.giveDose(LELE, "百白破疫苗（第1剂）", "2026/12/01");
		records.findViewById(R.id.iv_refresh).performClick();
		Screens.waitFor(() -> "2026/12/01".equals(given(records, "百白破疫苗", 1)));

		// Switching clears the previous baby's rows, also when no reply comes.
		StubServer.stop();
		// The second baby is tapped while StubServer is down, so the empty list comes from the
		// switch itself and not from a reply.
		records.babyFaceLayout.getChildAt(1).performClick();
		Screens.idleFor(1000);
		assertEquals(0, records.records.size());
		// With the server back, refresh loads the second baby's doses, whose 乙肝疫苗 date differs
		// from the first baby's.
		StubServer.start();
		records.findViewById(R.id.iv_refresh).performClick();
		Screens.waitFor(() -> "2025/02/10".equals(given(records, "麻风疫苗", 1)));
		assertEquals("2024/06/08", given(records, "乙肝疫苗", 1));

		records.findViewById(R.id.btn_findHospital).performClick();
		started(FindPositonAndHosActivity.class);

		ListView list = (ListView) records.findViewById(R.id.lv_vaccinerecord);
		list.performItemClick(null, row(records, "麻风疫苗", 1), 0);
		// Without paid status, a row click only toasts and starts VIPActivity instead of details;
		// the other tests call setPaid first.
		assertEquals("请先开通VIP服务", ShadowToast.getTextOfLatestToast());
		started(VIPActivity.class);
	}

	@Test
	public void detailsShowTheDoseAndOpenTheVaccineOrSayThereIsNoInformation() throws Exception {
		// Paid status lets row clicks open details instead of VIPActivity.
		StubServer.setPaid("13800000001", true);
		// The shipped vaccine.db holds 乙肝疫苗 and no 白破疫苗.
		StubServer.giveDose(LELE, "白破疫苗", "2026/11/20");
		VaccineRecordMainActivity records = openRecords();
		VaccinationRecordInfoActivity details = openDetails(records, "乙肝疫苗", 1);
		String texts = Screens.texts(details).toString();
		// Every field of the given dose's record must appear among the details screen's texts.
		for (String field : new String[] { "康泰生物制品有限公司", "B202603012", "81260301200015347721", "沧州市中心医院产科接种室", "张敏" }) {
			assertTrue(texts.contains(field));
		}
		details.findViewById(R.id.llyt_bottominfo).performClick();
		assertTrue(Screens.texts(opened(VaccineInfoActivity.class)).contains("重组乙型肝炎疫苗"));

		VaccinationRecordInfoActivity unknown = openDetails(records, "白破疫苗", 1);
		unknown.findViewById(R.id.llyt_bottominfo).performClick();
		assertEquals("暂无疫苗信息", ShadowToast.getTextOfLatestToast());
		// A due dose has no details yet.
		VaccinationRecordInfoActivity due = openDetails(records, "百白破疫苗", 1);
		assertTrue(Screens.texts(due).contains("无信息"));
		// A due dose hides the arrow, so its details offer nothing further to open.
		assertEquals(View.GONE, due.findViewById(R.id.tv_arrowright).getVisibility());
	}

	@Test
	public void traceShowsEachStepAndAFailedRequestLeavesTheScreenUsable() throws Exception {
		StubServer.setPaid("13800000001", true);
		// Opens the second 乙肝疫苗 dose; its trace must list three steps, named down to the clinic
		// and the maker.
		VaccinationRecordInfoActivity details = openDetails(openRecords(), "乙肝疫苗", 2);
		details.findViewById(R.id.iv_arrow).performClick();
		LiuTongActivity trace = opened(LiuTongActivity.class);
		Screens.waitFor(() -> trace.listView.getAdapter().getCount() == 3);
		assertEquals(3, trace.listView.getAdapter().getCount());
		Screens.waitFor(() -> Screens.texts(trace).contains("新华区预防接种门诊"));
		assertTrue(Screens.texts(trace).contains("康泰生物制品有限公司"));

		// With StubServer stopped, the trace request fails. After 2000 ms the list is still empty
		// and the screen has not finished itself.
		StubServer.stop();
		details.findViewById(R.id.iv_arrow).performClick();
		LiuTongActivity failed = opened(LiuTongActivity.class);
		Screens.idleFor(2000);
		assertEquals(0, failed.listView.getAdapter().getCount());
		assertFalse(failed.isFinishing());
	}

	@Test
	public void aReviewWithinSevenDaysIsKeptAndShownAgain() throws Exception {
		// Today's date in yyyy/MM/dd form puts the new dose inside the seven-day window, while the
		// first 乙肝疫苗 dose must only toast.
		String today = new SimpleDateFormat("yyyy/MM/dd").format(new Date());
		StubServer.giveDose(LELE, "百白破疫苗（第1剂）", today);
		StubServer.setPaid("13800000001", true);
		VaccineRecordMainActivity records = openRecords();
		VaccinationRecordInfoActivity old = openDetails(records, "乙肝疫苗", 1);
		old.findViewById(R.id.asvt_btn).performClick();
		assertEquals("接种后7天内可以评价", ShadowToast.getTextOfLatestToast());

		VaccinationRecordInfoActivity details = openDetails(records, "百白破疫苗", 1);
		details.findViewById(R.id.asvt_btn).performClick();
		VaccinationRecordReviewActivity review = opened(VaccinationRecordReviewActivity.class);
		// An empty review is refused with a toast before anything is sent.
		review.findViewById(R.id.bt_submit).performClick();
		assertEquals("请填写评价内容", ShadowToast.getTextOfLatestToast());
		((EditText) review.findViewById(R.id.et_review)).setText("接种顺利，宝宝没有发烧。");
		review.findViewById(R.id.bt_submit).performClick();
		Screens.waitFor(() -> review.reviewsText.getText().toString().contains("接种顺利，宝宝没有发烧。"));

		// Opening the review again for the same dose must load the saved text back, not only show
		// it in the screen that wrote it.
		details.findViewById(R.id.asvt_btn).performClick();
		VaccinationRecordReviewActivity again = opened(VaccinationRecordReviewActivity.class);
		Screens.waitFor(() -> again.reviewsText.getText().toString().contains("接种顺利，宝宝没有发烧。"));
	}
}
