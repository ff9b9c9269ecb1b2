/*
 * Composes a new forum post under a chosen category, optionally with one photo. init builds
 * articleId, names the cached photo file after it and requests the category list. That request and
 * the post both go to the controller's handler as message 102, and handleMessage routes message
 * 204 to handleSendResult, which uses requestType to tell which request a reply answers. The photo
 * comes from the camera, written straight into photoFile, or from the gallery; after a successful
 * post an existing photo is uploaded with FileUploader.
 */
package com.solraren.babyplan.ui.bbs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.base.BaseActivity;
import com.solraren.babyplan.annotation.base.ImageLoader;
import com.solraren.babyplan.ui.entity.CircleChildEntity;
import com.solraren.babyplan.utils.common.AppConfig;
import com.solraren.babyplan.utils.common.AppUtils;
import com.solraren.babyplan.utils.common.DateUtils;
import com.solraren.babyplan.utils.dialog.LoadingDialog;
import com.solraren.babyplan.utils.plug.toast.Style;
import com.solraren.babyplan.utils.widget.BitmapUtil;
import com.solraren.babyplan.utils.widget.ContainsEmojiEditText;
import com.solraren.babyplan.utils.widget.FileUploader;
import com.solraren.babyplan.utils.widget.Log2;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/****
 * 在某个话题类型下，发表一个帖子
 * 
 */
@ContentView(R.layout.activity_article_main_write)
public class WriteArticleActivity extends BaseActivity {

	private final String TAG = WriteArticleActivity.class.getSimpleName();

	@ViewInject(R.id.rlyt_talkwrite)
	RelativeLayout talkLayout;
	@ViewInject(R.id.tv_talkmain_title)
	TextView talkTitle;
	@ViewInject(R.id.iv_writephoto)
	ImageView photoView;
	@ViewInject(R.id.et_talkmain_content)
	ContainsEmojiEditText contentEditText;

	private File photoFile;
	private String photoPath, timeStamp, nowTime;
	String articleId, circleId;
	private BitmapUtils imageLoader;
	Bitmap bm = null;
	DisplayMetrics metrics;

	private LoadingDialog progressDialog;
	GridView talkGrid;
	TalkTitleAdapter talkAdapter;

	/**
	 * Set by loadTalks (0) and sendArticle (1) just before sending; handleSendResult branches on
	 * whichever was set last, since the reply message carries no type.
	 */
	private int requestType = -1; // /请求数据类型--1=发帖,0=获取话题分类

	/**
	 * typeImage and typeGallery are both 1, and typeCamera equals typeNone at 0. openGallery
	 * starts with request code typeImage, so its result lands in the typeGallery case, and
	 * imageFlag is also sent as HasPicture, 1 or 0.
	 */
	private final int typeNone = 0;
	private final int typeImage = 1;
	private final int typeGallery = 1;
	private final int typeCamera = 0;
	private int imageFlag = typeNone;

	List<CircleChildEntity> talkEntities = new ArrayList<CircleChildEntity>();
	private Handler uploadHandler = new UploadResultHandler(this);
	int selectedIndex = 0;

	/**
	 * Sends no HTTP itself: it packs the URL and encrypted body into a parameter map, tags the
	 * message 102 and passes it to the controller's handler.
	 */
	private void loadTalks(String mobile, String parentid) {
		requestType = 0;
		Message msg = handler.obtainMessage();
		RequestParams params = new RequestParams();
		params.addBodyParameter("mobile", AppUtils.encryptParam(mobile));
		params.addBodyParameter("parentid", AppUtils.encryptParam(parentid));
		msg.obj = AppUtils.buildParamMap("http://api.example"
				+ AppConfig.searchChildCircleClassListUrl, params);
		msg.what = 102;
		controller.getHandler().sendMessage(msg);
	}

	private void sendArticle(String mobile, String Title, String Content,
			String LocalImageName, String CircleClass_Id, String HasPicture) {
		requestType = 1;
		Message msg = handler.obtainMessage();

		RequestParams params = new RequestParams();
		params.addBodyParameter("Mobile", AppUtils.encryptParam(mobile));
		params.addBodyParameter("Title", AppUtils.encryptParam(Title));
		params.addBodyParameter("Content",
				AppUtils.encryptParam(Content));
		params.addBodyParameter("LocalImageName",
				AppUtils.encryptParam(LocalImageName));
		params.addBodyParameter("CircleClass_Id",
				AppUtils.encryptParam(CircleClass_Id));
		params.addBodyParameter("HasPicture",
				AppUtils.encryptParam(HasPicture));
		msg.obj = AppUtils.buildParamMap("http://api.example"
				+ AppConfig.addCircle1Url, params);
		msg.what = 102;
		controller.getHandler().sendMessage(msg);
	}

	/**
	 * Expects msg.obj to be the raw reply string; a null result shows a toast and hides the
	 * loading dialog, whichever request it answers.
	 */
	private void handleSendResult(Message msg) {
		String result = (String) msg.obj;
		if (result == null) {
			showToast("无数据", Style.ERROR);
			hideLoading();
		} else if (requestType == 1) {
			result = AppUtils.stripHtml(result).trim();
			Log2.logFault(TAG, result);

			// After HTML is stripped and the text trimmed, success means the characters between
			// the first and last are 200, e.g. the five-character "200" in quotes gives
			// substring(1, 4) = 200; the length check keeps substring from throwing on empty or
			// one-character replies.
			if (result.length() >= 2 && result.substring(1, result.length() - 1).equals("200")) { // 200，发表成功
				// Without a cached photo the post is complete: result code 6666 with extra state 3
				// goes back to the caller and the screen closes. Otherwise the loading dialog
				// stays up while the JPEG named after articleId is uploaded as articleId.lp,
				// reporting to uploadHandler.
				if (!photoFile.exists()) {
					Intent intent = new Intent();
					intent.putExtra("state", 3);
					setResult(6666, intent);
					this.finish();
					hideLoading();
				} else {
					FileUploader fileUploader = new FileUploader(this,
							AppConfig.imageCacheDirPath + articleId + ".JPEG",
							articleId + ".lp", uploadHandler);
					fileUploader
							.uploadAsync("http://api.example/upload.aspx");
				}
			} else {
				hideLoading();
			}
		} else if (requestType == 0) {
			// Only a non-empty array reaches parseTalks, which needs at least one category.
			String resultMessage = AppUtils.extractStringValue(result);

			JSONArray jArray = AppUtils.parseJsonArrayFromText(resultMessage,
					"message", "messagelist", controller);
			if (jArray != null && jArray.length() != 0) {
				parseTalks(jArray);
			}
		}

	}

	/**
	 * Appends categories to talkEntities, then picks one: start from the grid position stored as
	 * "clickTalkId", and if "circleWriteEntity" is set, use the index whose id matches it, the
	 * last match winning. With neither, index 0 is used. The title, circleId and selectedIndex all
	 * follow the chosen index.
	 */
	private void parseTalks(JSONArray jArray) {
		try {
			int length = jArray.length();
			for (int i = 0; i < length; i++) {
				CircleChildEntity entity = new CircleChildEntity();
				JSONObject json = (JSONObject) jArray.get(i);
				entity.setCircleChildId(json.optString("Id"));
				entity.setCircleChildName(json.optString("菜单名称"));
				entity.setMiaoshu(json.optString("描述"));
				entity.setHuati(json.optString("话题总数"));
				entity.setHuifu(json.optString("回复总数"));
				talkEntities.add(entity);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		Object clickId = application.getValue("clickTalkId");
		// 从分类列表进入时，默认选中该分类
		CircleChildEntity current = (CircleChildEntity) application.getValue("circleWriteEntity");
		for (int i = 0; current != null && i < talkEntities.size(); i++) {
			if (talkEntities.get(i).getCircleChildId().equals(current.getCircleChildId())) {
				clickId = i;
			}
		}

		if (clickId == null) {
			talkTitle.setText(((CircleChildEntity) talkEntities.get(0))
					.getCircleChildName());
			circleId = ((CircleChildEntity) talkEntities.get(0)).getCircleChildId();
		} else {
			int clickIndex = (Integer) clickId;
			selectedIndex = clickIndex;
			talkTitle.setText(((CircleChildEntity) talkEntities.get(clickIndex))
					.getCircleChildName());
			circleId = ((CircleChildEntity) talkEntities.get(clickIndex)).getCircleChildId();
		}
	}

	final void openGallery() {
		try {
			Intent intent = new Intent();
			intent.setType("image/*");
			intent.setAction(Intent.ACTION_GET_CONTENT);
			startActivityForResult(intent, typeImage);
		} catch (Exception e) {
		}
	}

	private void showLoading() {
		progressDialog.show();
	}

	final void hideLoading() {
		progressDialog.dismiss();
	}

	/**
	 * Leaves at once only when the trimmed text is empty and no photo file exists; otherwise it
	 * asks first, with ExitConfirmListener on the positive button and DismissDialogListener on the
	 * negative.
	 */
	private void confirmExit() {
		String text = contentEditText.getText().toString().trim();
		if (text.equals("") && photoFile.exists() == false) {
			finish();
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setIcon(R.drawable.icon);
			builder.setTitle("退出后记录将不会保存");
			builder.setPositiveButton("确定", new ExitConfirmListener(this));
			builder.setNegativeButton("取消", new DismissDialogListener(this));
			builder.create().show();
		}
	}

	@OnClick(R.id.layout_bbs_addphoto)
	public void AddPhoto(View view) {
		showPhotoDialog();
	}

	@Override
	public void Pre(View view) {
		confirmExit();

	}

	/**
	 * The dialog is shown before its window content is replaced with the inflated layout; the
	 * takephoto and picphoto views get DialogActionListener and DialogSecondActionListener, each
	 * holding the dialog.
	 */
	private void showPhotoDialog() {
		LayoutInflater factory = LayoutInflater.from(this);
		LinearLayout photoDialogView = (LinearLayout) factory.inflate(
				R.layout.dialog_takeorselect_pic, null);
		Dialog photoDialog = new AlertDialog.Builder(this).create();
		photoDialog.show();
		photoDialog.getWindow().setContentView(photoDialogView);
		TextView tvCamera = (TextView) photoDialogView
				.findViewById(R.id.tv_writetalk_takephoto);
		TextView tvPicture = (TextView) photoDialogView
				.findViewById(R.id.tv_writetalk_picphoto);
		tvCamera.setOnClickListener(new DialogActionListener(this, photoDialog));
		tvPicture.setOnClickListener(new DialogSecondActionListener(this,
				photoDialog));
	}

	/**
	 * EXTRA_OUTPUT makes the camera write straight to photoFile, so the photo is on disk without
	 * any data in the result intent.
	 */
	public void capturePhoto() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
		startActivityForResult(intent, typeCamera);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// The captured file is decoded with BitmapUtil.decodeSampledBitmap and saved back to the
		// same path, then shown from that path.
		case typeCamera:
			try {
				DateUtils.saveBitmap(BitmapUtil.decodeSampledBitmap(photoPath), photoPath);
				imageLoader.display(photoView, photoPath);
				imageFlag = typeImage;
			} catch (IOException e) {
				e.printStackTrace();
			}

			break;
		// The image is decoded from the file path resolved from the returned Uri into bm;
		// compressPhoto starts ImageUploadTask on a new thread before the null check, and the
		// preview and imageFlag change only for a decoded bitmap.
		case typeGallery:
			if (data != null) {
				Uri uri = data.getData();
				if (uri != null) {
					try {
						Log2.logFault(TAG, "mImageCaptureUri=" + uri);

						bm = BitmapUtil.decodeSampledBitmap(DateUtils
								.getPathFromUri(WriteArticleActivity.this, uri));
						compressPhoto();
						if(bm != null){
							photoView.setImageBitmap(bm);
							imageFlag = typeImage;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			break;
		}
	}

	public void compressPhoto() {
		new Thread(new ImageUploadTask(this)).start();
	}

	/**
	 * An existing photo file forces HasPicture to 1, and the title is always two spaces. imageFlag
	 * goes back to typeNone right after sending, so the next post sends 0 unless a photo exists
	 * again.
	 */
	@OnClick(R.id.tv_titlebutton)
	public void fabu(View view) {
		String content = contentEditText.getText().toString().trim();
		if (content.equals("")) {
			showToast("请填写内容", Style.WARNING);
		} else {
			showLoading();
			if (photoFile.exists()) {
				imageFlag = typeImage;
			}
			sendArticle(application.getUserId_2(), "  ", content,
					articleId, circleId, imageFlag +"");
			imageFlag = typeNone;
		}

	}

	/**
	 * Returns true for 202, 203 and 204 to mark them handled; 202 and 203 need no action here, and
	 * any other message returns false.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		Log2.logInfo(TAG, "Received message: " + msg.what);

		switch (msg.what) {
		case 202:
		case 203:
			break;
		case 204:
			handleSendResult(msg);
			break;
		default:
			return false;
		}
		return true;
	}

	@OnClick(R.id.rlyt_title_talkname)
	public void selectTalk(View view) {
		new TalkTitlePopupWindow(this, this, talkLayout);
	}

	/**
	 * Order matters: articleId must exist before photoFile, and photoFile before the click
	 * handlers, confirmExit and onDestroy, which all call photoFile.exists(). The id joins the
	 * user id and a yyyyMMddHHmmss timestamp between fixed literals, so it differs for screens
	 * opened in different seconds.
	 */
	@Override
	public void init() {
		ViewUtils.inject(this);
		progressDialog = new LoadingDialog(WriteArticleActivity.this);
		progressDialog.setCancelable(false);
		metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		nowTime = AppUtils.formatCurrentDate("yyyy/MM/dd HH:mm:ss");
		timeStamp = AppUtils.formatTimestamp(nowTime, "yyyyMMddHHmmss");
		articleId = "4" + application.getUserId_2()
				+ "00000000000000000" + timeStamp + "8";
		photoFile = new File(AppConfig.imageCacheDirPath, articleId
				+ ".JPEG");
		photoPath = photoFile.getPath();
		imageLoader = ImageLoader.getInstance(this).getBitmapUtils(
				R.drawable.ic_empty);

		loadTalks("13000000000", "0");
	}

	@Override
	public void loadData() {

	}

	@Override
	public void onBackPressed() {
		confirmExit();
	}

	/**
	 * The cached photo is deleted whether or not the post was sent.
	 */
	@Override
	protected void onDestroy() {
		if (photoFile.exists()) {
			photoFile.delete();
		}
		super.onDestroy();
	}

}
