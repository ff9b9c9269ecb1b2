/*
 * Drives the growth diary, opened from the home screen's baby tile: paging and refresh, switching
 * babies, entry details with share and delete, saving a photo, and writing entries with a camera
 * or album photo. openDiary is public and static because HeightWeightJobsTest also starts from it.
 * The photo selection lives in static fields of AppConfig, which outlive a test, so setUp resets
 * them every time. Album is a ContentProvider registered under the media authority, so the album
 * picker's queries return the test's own picture files.
 */
package com.solraren.babyplan.ui.growthrecord.tree;

import static com.solraren.babyplan.Screens.opened;
import static com.solraren.babyplan.Screens.started;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.solraren.babyplan.R;
import com.solraren.babyplan.Screens;
import com.solraren.babyplan.ui.entity.GrowthRecordEntity;
import com.solraren.babyplan.ui.growthrecord.GrowthRecordItemPhotoView;
import com.solraren.babyplan.ui.growthrecord.PhotoGridActivity;
import com.solraren.babyplan.ui.growthrecord.PhotoViewActivity;
import com.solraren.babyplan.ui.growthrecord.SelectPhotoActivity;
import com.solraren.babyplan.ui.growthrecord.WriteGrowthRecordActivity;
import com.solraren.babyplan.ui.main.MainActivity;
import com.solraren.babyplan.ui.splash.LoginJobsTest;
import com.solraren.babyplan.utils.common.AppConfig;
import com.solraren.babyplan.utils.common.AppUtils;
import com.solraren.babyplan.utils.widget.ShareMainBoardActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/**
 * The growth diary from the home screen's growth tile, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DiaryJobsTest {

	@Before
	public void startServer() throws Exception {
		StubServer.start();
		Screens.forgetControllerActivity();
		// pendingItems and completedItems hold the photos chosen so far. Clearing them, and the
		// other two values, keeps one test's photos out of the next.
		AppConfig.enabledByDefault = true;
		AppConfig.pendingItems.clear();
		AppConfig.completedItems.clear();
		AppConfig.noneSelection = 0;
	}

	@After
	public void stopServer() {
		StubServer.stop();
	}

	public static GrowingDiaryActivity openDiary() throws Exception {
		MainActivity home = LoginJobsTest.loginToHome();
		home.findViewById(R.id.llyt_mybaby_c).performClick();
		GrowingDiaryActivity diary = opened(GrowingDiaryActivity.class);
		// The first page has 10 entries, and the tests count up from that.
		Screens.waitFor(() -> diary.entities.size() == 10);
		return diary;
	}

	/**
	 * Items of the diary's entities are read as GrowthRecordEntity.
	 */
	private static GrowthRecordEntity entry(GrowingDiaryActivity diary, int i) {
		return (GrowthRecordEntity) diary.entities.get(i);
	}

	/** Taps the first entry as the list shows it. */
	private static void tapFirstEntry(GrowingDiaryActivity diary) {
		// performItemClick is given child 0, so the list must have laid out its rows first.
		Screens.waitFor(() -> diary.listView.getChildCount() > 0);
		diary.listView.performItemClick(diary.listView.getChildAt(0), 0, 0);
	}

	private static void touch(android.view.View view, int action, float y) {
		// The x position is fixed at 10, so only y changes along a drag.
		view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10, y, 0));
	}

	@Test
	public void diaryShowsNewestFirstLoadsOlderRefreshesAndSwitchesBaby() throws Exception {
		GrowingDiaryActivity diary = openDiary();
		assertEquals("王乐乐", diary.titleView.getText().toString());
		assertEquals("今天去公园晒太阳", entry(diary, 0).getContent());
		assertEquals("1", entry(diary, 0).getType());
		Screens.waitFor(() -> Screens.texts(diary.listView).contains("今天去公园晒太阳"));
		// older entries are still to load, so the text under the list claims no end
		assertNull(((android.widget.TextView) diary.findViewById(R.id.tv_bottomtemp)).getHint());

		// the list's footer loads more
		android.view.ViewGroup footer = (android.view.ViewGroup) diary.listView.getAdapter().getView(diary.listView.getCount() - 1, null, diary.listView);
		footer.getChildAt(0).performClick();
		Screens.idleFor(3000);
		Screens.waitFor(() -> diary.entities.size() == 12);
		assertEquals("今天出院回家了", entry(diary, 11).getContent());

		// an entry written meanwhile on another phone of the account shows on top after a refresh
		HttpURLConnection elsewhere = (HttpURLConnection) new URL("http://records.example/service.asmx/UPDateGrowthRecord_new").openConnection();
		elsewhere.setDoOutput(true);
		elsewhere.getOutputStream().write(("mobile=" + URLEncoder.encode(AppUtils.encryptParam("13800000001"), "UTF-8")
				+ "&Content=" + URLEncoder.encode("乐乐会翻身了", "UTF-8") + "&TranDate=2026/12/17%2008:00:00"
				+ "&ImgName=" + "5" + "13800000001" + "130900260520" + "20261217080000" + "9").getBytes("UTF-8"));
		assertTrue(new String(elsewhere.getInputStream().readAllBytes(), "UTF-8").contains(">200<"));
		// Down at 10 and then moves to 400 and 800 make a pull long enough to start a refresh.
		touch(diary.refreshLayout, MotionEvent.ACTION_DOWN, 10);
		touch(diary.refreshLayout, MotionEvent.ACTION_MOVE, 400);
		touch(diary.refreshLayout, MotionEvent.ACTION_MOVE, 800);
		touch(diary.refreshLayout, MotionEvent.ACTION_UP, 800);
		assertTrue(Screens.texts(diary.refreshLayout).contains("正在刷新..."));
		Screens.idleFor(3000);
		Screens.waitFor(() -> Screens.texts(diary.refreshLayout).contains("刷新成功"));
		assertEquals(13, diary.entities.size());
		assertEquals("乐乐会翻身了", entry(diary, 0).getContent());

		// the floating menu: the babies' buttons, then the main button
		int buttons = diary.containerLayout.getChildCount();
		diary.containerLayout.getChildAt(buttons - 1).performClick();
		diary.containerLayout.getChildAt(buttons - 2).performClick();
		Screens.waitFor(() -> diary.entities.size() == 1);
		assertEquals("王悦悦", diary.titleView.getText().toString());
		assertEquals("悦悦会自己穿鞋了", entry(diary, 0).getContent());
	}

	@Test
	public void entryShowsItsTextAndPhotoSharesAndIsDeleted() throws Exception {
		GrowingDiaryActivity diary = openDiary();
		tapFirstEntry(diary);
		GrowthInfoActivity info = opened(GrowthInfoActivity.class);
		String texts = Screens.texts(info).toString();
		assertTrue(texts.contains("今天去公园晒太阳"));
		assertTrue(texts.contains("发布于2026年12月12日  14:00"));
		android.view.ViewGroup photos = info.findViewById(R.id.llyt_imgcontainer);
		assertEquals(1, photos.getChildCount());
		// the photo takes the size it was given, keeping its proportions
		android.view.View photo = photos.getChildAt(0);
		Screens.waitFor(() -> photo.getHeight() > 0);
		// The photo's height equals the height set in its layout params, so the size it was given
		// holds after layout.
		assertEquals(photo.getLayoutParams().height, photo.getHeight());

		info.settingView.performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.share_layout).performClick();
		Intent share = started(ShareMainBoardActivity.class);
		assertEquals("王乐乐的成长记录", share.getStringExtra("title"));
		assertEquals("今天去公园晒太阳", share.getStringExtra("content"));
		// The share image address ends with the entry's date, the account's mobile number, the
		// baby number and the image name, plus .jpg.
		assertTrue(share.getStringExtra("imgurl").endsWith("/saveDir/2026/12/12/13800000001/130900260520/"
				+ entry(diary, 0).getImgPaths() + ".jpg"));

		info.settingView.performClick();
		popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.delete_layout).performClick();
		Dialog confirm = Screens.dialogWith("您确定要删除此条记录吗?");
		confirm.findViewById(R.id.btn_queding).performClick();
		assertTrue(info.isFinishing());
		// The result of the info screen is handed to the diary by hand, and the diary then reloads
		// without the deleted entry.
		shadowOf(diary).receiveResult(new Intent(diary, GrowthInfoActivity.class), shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
		Screens.waitFor(() -> "删除成功~".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("会扶着沙发站起来", entry(diary, 0).getContent());
		// A fresh diary that loads from the server also no longer shows the deleted entry.
		GrowingDiaryActivity again = Robolectric.buildActivity(GrowingDiaryActivity.class).setup().get();
		Screens.waitFor(() -> again.entities.size() == 10);
		assertEquals("会扶着沙发站起来", entry(again, 0).getContent());
	}

	@Test
	public void photoOpensFullScreenAndIsSavedToThePhone() throws Exception {
		GrowingDiaryActivity diary = openDiary();
		tapFirstEntry(diary);
		GrowthInfoActivity info = opened(GrowthInfoActivity.class);
		android.view.ViewGroup photos = info.findViewById(R.id.llyt_imgcontainer);
		photos.getChildAt(0).performClick();
		GrowthRecordItemPhotoView viewer = opened(GrowthRecordItemPhotoView.class);
		assertEquals(1, ((android.support.v4.view.ViewPager) viewer.findViewById(R.id.viewpager)).getAdapter().getCount());
		viewer.findViewById(R.id.layout_picsave).performClick();
		Screens.waitFor(() -> ("已保存到" + AppConfig.pictureDirPath).equals(ShadowToast.getTextOfLatestToast()));
		// The file is saved in AppConfig.pictureDirPath under the entry's image name and must not
		// be empty.
		assertTrue(new File(AppConfig.pictureDirPath, entry(diary, 0).getImgPaths() + ".jpg").length() > 0);
	}

	@Test
	public void writtenEntryWithCameraPhotoIsPublishedAndShownWithItsPhoto() throws Exception {
		GrowingDiaryActivity diary = openDiary();
		diary.addDiaryLayout.performClick();
		WriteGrowthRecordActivity write = opened(WriteGrowthRecordActivity.class);
		assertTrue(Screens.texts(write).contains("王乐乐"));

		write.findViewById(R.id.btn_save).performClick();
		assertEquals("写点什么吧", ShadowToast.getTextOfLatestToast());

		write.findViewById(R.id.btn_writetime).performClick();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// The month counts from 0, so 10 is November. The time dialog opens after the date is
		// confirmed.
		date.updateDate(2026, 10, 3);
		date.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
		Screens.idleFor(100);
		TimePickerDialog time = null;
		// Takes the last TimePickerDialog shown. If none had opened, time would stay null and the
		// next line would throw.
		for (Dialog shown : ShadowDialog.getShownDialogs()) {
			if (shown instanceof TimePickerDialog) time = (TimePickerDialog) shown;
		}
		time.updateTime(9, 5);
		time.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
		Screens.idleFor(100);
		// The day shows without a leading zero, unlike the 2-digit hour and minute.
		assertEquals("2026/11/3 09:05", ((android.widget.TextView) write.findViewById(R.id.tv_writetime)).getText().toString());

		GridView grid = write.findViewById(R.id.noScrollgridview);
		// Cell 0 of the photo grid opens the choice between camera and album.
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		Screens.dialogWith("拍照").findViewById(R.id.tv_writetalk_takephoto).performClick();
		Intent camera = Screens.startedAction(MediaStore.ACTION_IMAGE_CAPTURE);
		// The camera is asked to write to the EXTRA_OUTPUT file. The test writes a picture there
		// and returns RESULT_OK with no data, because the photo is already in the file.
		File shot = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		picture(shot);
		shadowOf(write).receiveResult(camera, Activity.RESULT_OK, null);
		// The grid then shows two cells: the photo and one more cell.
		Screens.waitFor(() -> AppConfig.pendingItems.size() == 1 && grid.getAdapter().getCount() == 2);

		grid.performItemClick(grid.getChildAt(0), 0, 0);
		PhotoViewActivity preview = opened(PhotoViewActivity.class);
		assertEquals(1, preview.bitmaps.size());
		preview.findViewById(R.id.layout_outphoto).performClick();

		((android.widget.EditText) write.findViewById(R.id.et_childstep)).setText("第一次自己拿勺子");
		write.findViewById(R.id.btn_save).performClick();
		Screens.waitFor(() -> write.isFinishing());
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		Screens.waitFor(() -> diary.entities.size() == 11);
		GrowthRecordEntity added = entry(diary, 0);
		assertEquals("第一次自己拿勺子", added.getContent());
		assertEquals("1", added.getType());
		// The entry keeps the date picked above, with a 2-digit month and day.
		assertEquals("2026/11/03", added.getYear() + "/" + added.getMonth() + "/" + added.getDay());
		// the list's photo address, as GrowthRecordAdapter builds it
		URL url = new URL("http://app.example/saveDir/" + added.getYear() + "/" + added.getMonth() + "/" + added.getDay()
				+ "/" + added.getUser() + "/" + added.getBabynum() + "/" + added.getImgPaths() + ".jpg");
		try (InputStream in = url.openStream()) {
			// The bytes the server returns for the entry's photo must equal the JPEG cached in
			// AppConfig.imageCacheDirPath under the same name.
			assertArrayEquals(Files.readAllBytes(new File(AppConfig.imageCacheDirPath, added.getImgPaths() + ".JPEG").toPath()), in.readAllBytes());
		}
	}

	/** A picture file, as the camera or the phone's album leaves it. */
	private static void picture(File file) throws Exception {
		file.getParentFile().mkdirs();
		// A 40 by 30 picture of one colour, saved as JPEG at quality 90. mkdirs first makes sure
		// the folder exists.
		Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(0xff3388cc);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
	}

	/** The phone's media store: one album holding the given pictures. */
	public static class Album extends ContentProvider {
		/**
		 * Static, so a test sets it before registering the provider, and it keeps its value after
		 * that test.
		 */
		static String[] paths = {};

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(projection);
			// Rows come back only for URIs whose path ends in /media. Each row has four values, so
			// MatrixCursor throws if the projection asks for a different number of columns.
			for (int i = 0; uri.getPath().endsWith("/media") && i < paths.length; i++) {
				cursor.addRow(new Object[] { String.valueOf(i + 1), "camera", "Camera", paths[i] });
			}
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void albumPhotoUpToTheLimitIsPreviewedAndRemovedAndLeavingAsksFirst() throws Exception {
		File dcim = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "DCIM");
		picture(new File(dcim, "a.jpg"));
		picture(new File(dcim, "b.jpg"));
		// The provider lists both files as photos in one album.
		Album.paths = new String[] { new File(dcim, "a.jpg").getPath(), new File(dcim, "b.jpg").getPath() };
		Robolectric.setupContentProvider(Album.class, "media");

		GrowingDiaryActivity diary = openDiary();
		diary.addDiaryLayout.performClick();
		ActivityController<WriteGrowthRecordActivity> writing = Robolectric.buildActivity(WriteGrowthRecordActivity.class, started(WriteGrowthRecordActivity.class)).setup();
		WriteGrowthRecordActivity write = writing.get();
		GridView grid = write.findViewById(R.id.noScrollgridview);
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		Screens.dialogWith("从相册选择").findViewById(R.id.tv_writetalk_picphoto).performClick();
		// Pausing and stopping the write screen stands for it going into the background while the
		// album picker is on top.
		writing.pause().stop();

		SelectPhotoActivity albums = opened(SelectPhotoActivity.class);
		GridView albumGrid = albums.findViewById(R.id.gridview_allphoto);
		assertEquals(1, albumGrid.getAdapter().getCount());
		albumGrid.performItemClick(albumGrid.getChildAt(0), 0, 0);
		assertTrue(albums.isFinishing());
		PhotoGridActivity photos = opened(PhotoGridActivity.class);
		GridView photoGrid = photos.findViewById(R.id.gridview);
		photoGrid.getChildAt(0).findViewById(R.id.image).performClick();
		photoGrid.getChildAt(1).findViewById(R.id.image).performClick();
		// Choosing a second photo goes over the limit of one, and the second choice is refused
		// with a message.
		Screens.waitFor(() -> "您最多可以选择1张图片".equals(ShadowToast.getTextOfLatestToast()));
		photos.findViewById(R.id.bt_selectok).performClick();
		assertEquals(1, AppConfig.completedItems.size());
		// the write screen that is open comes back to the front (it is single in its task)
		Intent back = started(WriteGrowthRecordActivity.class);
		ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(back.getComponent(), 0);
		assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode);
		// Restarting and resuming is how the single-task write screen comes back to the front. Its
		// photo grid then shows the one chosen photo.
		writing.restart().resume();
		Screens.waitFor(() -> AppConfig.pendingItems.size() == 1 && grid.getAdapter().getCount() == 2);

		grid.performItemClick(grid.getChildAt(0), 0, 0);
		PhotoViewActivity preview = opened(PhotoViewActivity.class);
		preview.findViewById(R.id.layout_delphoto).performClick();
		assertTrue(preview.isFinishing());
		// Deleting the photo in the preview closes the preview and empties completedItems.
		assertEquals(0, AppConfig.completedItems.size());

		((android.widget.EditText) write.findViewById(R.id.et_childstep)).setText("草稿");
		// Text has been typed, so pressing back asks before leaving, and the screen stays open
		// until the positive button is clicked.
		write.onBackPressed();
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals("退出后记录将不会保存", shadowOf((android.app.AlertDialog) ask).getTitle().toString());
		assertFalse(write.isFinishing());
		((android.app.AlertDialog) ask).getButton(Dialog.BUTTON_POSITIVE).performClick();
		Screens.idleFor(100);
		assertTrue(write.isFinishing());
	}
}
