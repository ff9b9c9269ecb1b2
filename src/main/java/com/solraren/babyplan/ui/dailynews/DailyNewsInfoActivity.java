/*
 * Shows one news item's detail in native views and lets a logged-in user save or unsave it.
 * loadData takes the news id from the application store and posts a request (what 102) to the
 * controller's handler, using the mobile-aware endpoint when logged in. Replies arrive in
 * handleMessage, where 202 shows the loading dialog and 204 carries the response text. Every reply
 * comes through the same path, so requestType records which request was sent and tells
 * handleResponse whether to parse a detail array or a favourite status code. init injects the
 * views and creates the dialog and image loader that the later handlers use.
 */
package com.solraren.babyplan.ui.dailynews;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.base.BaseActivity;
import com.solraren.babyplan.annotation.base.ImageLoader;
import com.solraren.babyplan.utils.common.AppConfig;
import com.solraren.babyplan.utils.common.AppUtils;
import com.solraren.babyplan.utils.dialog.LoadingDialog;
import com.solraren.babyplan.utils.plug.toast.ToastType;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 近期新闻详情
 */
@ContentView(R.layout.activity_dailynewsinfo)
public class DailyNewsInfoActivity extends BaseActivity {

	/**
	 * Created in init, shown on message 202, and dismissed on the reply paths in handleResponse
	 * and showNewsList.
	 */
	private LoadingDialog loadingDialog;
	/**
	 * Bitmap loader with a broken-image placeholder, used to fill knowledgeImage from the image
	 * path in the detail response.
	 */
	private BitmapUtils imageLoader;

	/** 时间 */
	@ViewInject(R.id.tv_dailynews_time)
	private TextView timeText;

	@ViewInject(R.id.tv_dailynews_content)
	private TextView contentText;

	/** 图片 */
	@ViewInject(R.id.Iv_knowledge)
	private ImageView knowledgeImage;

	/** 出处 */
	@ViewInject(R.id.tv_dailynews_chuchu)
	private TextView sourceText;

	/**
	 * Favourite row, shown only to logged-in users (set in loadData) and bound to clickToCollect.
	 */
	@ViewInject(R.id.llyt_newscollect)
	private LinearLayout collectLayout;

	@ViewInject(R.id.tv_newscollect)
	private TextView collectText;

	/**
	 * Read in loadData from the application store under the key newsId and sent with every
	 * request.
	 */
	private String newsId;
	private String imageUrl;
	/**
	 * Whether the item is in the user's favourites. It is set from the detail response's 收藏 count,
	 * flipped only by a 200 favourite reply, and decides which request clickToCollect sends.
	 */
	private boolean collected = false;

	private final int typeDetail = 1;
	private final int typeCollect = 2;
	private final int typeCancel = 3;
	private final int typeNone = 0;
	/**
	 * Tag of the request awaiting its reply. It is set just before each send and reset to typeNone
	 * at the end of handleResponse's non-null branch. Only one value is kept, so a reply is read
	 * according to the most recent send.
	 */
	private int requestType = typeNone;
	/**
	 * Download row, made visible once a detail response has been shown.
	 */
	@ViewInject(R.id.rlyt_download)
	private RelativeLayout downloadLayout;

	@ViewInject(R.id.tv_title_txt)
	private TextView titleText;
	@ViewInject(R.id.tv_dailynews_title)
	private TextView newsTitleText;

	/**
	 * 显示加载提示框
	 */
	private void showLoading() {
		loadingDialog.show();
	}

	/**
	 * 处理业务返回的数据
	 * 
	 * @param msg
	 */
	private void handleResponse(Message msg) {
		// msg.obj holds the raw response text. When it is null, only the dialog and toast run and
		// requestType keeps its value.
		String result = (String) msg.obj;
		if (result == null) {
			loadingDialog.dismiss();
			showToast("暂无数据", ToastType.WARNING);

		} else {
			if (requestType == typeDetail) {
				// extractStringValue pulls the payload out of the response, and
				// parseJsonArrayFromText reads the messagelist array under message.
				String useStr = AppUtils.extractStringValue(result);
				JSONArray ja = AppUtils.parseJsonArrayFromText(useStr,
						"message", "messagelist", controller);
				// A null payload shows the no-data toast instead of filling the views and
				// revealing the download row.
				if (useStr == null) {
					loadingDialog.dismiss();
					showToast("暂无数据", ToastType.WARNING);
				} else {
					showNewsList(ja);
					downloadLayout.setVisibility(View.VISIBLE);
				}
			} else if (requestType == typeCollect) {
				// Favourite replies are status codes that may be wrapped in HTML. After stripping
				// and trimming, 200 means success and 400 or 405 mean failure. Any other text
				// changes nothing here, but the dialog is still closed below.
				String finalResult = AppUtils.stripHtml(result);
				if (finalResult.trim().equals("200")) {
					showToast("收藏成功", ToastType.SUCCESS);
					collectText.setText("已收藏");
					collected = true;
				} else if (finalResult.trim().equals("400")
						|| finalResult.trim().equals("405")) {
					showToast("收藏失败", ToastType.ERROR);
					loadingDialog.dismiss();
				}
			} else if (requestType == typeCancel) {
				String finalResult = AppUtils.stripHtml(result);
				if (finalResult.trim().equals("200")) {
					showToast("取消收藏成功", ToastType.SUCCESS);
					collectText.setText("收藏");
					collected = false;
					// Result code 555 with extra notlike=0 goes back to the activity that started
					// this one, marking the item as removed.
					Intent i = new Intent();
					i.putExtra("notlike", 0);
					setResult(555, i);
				} else if (finalResult.trim().equals("400")
						|| finalResult.trim().equals("405")) {
					showToast("取消收藏失败", ToastType.ERROR);
					loadingDialog.dismiss();
				}
			}
			// Runs for every non-null reply, so the dialog closes even for an unrecognised code.
			loadingDialog.dismiss();
			requestType = typeNone;
		}
	}

	/**
	 * 未登录拉取咨询详情
	 * 
	 * @param newsId
	 */
	private void requestDetail(String newsId) {
		// Anonymous detail query that sends only the encrypted news id.
		requestType = typeDetail;
		// Each request in this class takes the same form: what 102, with obj set to the map from
		// buildParamMap, sent through the controller's handler.
		Message msg = handler.obtainMessage();
		RequestParams params = new RequestParams();

		// Each body value passes through AppUtils.encryptParam before it is sent.
		params.addBodyParameter("NewsId", AppUtils.encryptParam(newsId));
		String url = "http://service.example" + AppConfig.searchNewsUrl;
		msg.obj = AppUtils.buildParamMap(url, params);
		msg.what = 102;
		controller.getHandler().sendMessage(msg);
	}

	/**
	 * 登陆后拉取咨询详情
	 * 
	 * @param newsId
	 * @param mobile
	 */
	private void requestDetail(String newsId, String mobile) {
		// Logged-in variant that also sends the user's mobile, from which the response's 收藏 field
		// is read in showNewsList.
		requestType = typeDetail;
		Message msg = handler.obtainMessage();
		RequestParams params = new RequestParams();

		params.addBodyParameter("NewsId", AppUtils.encryptParam(newsId));
		params.addBodyParameter("Mobile", AppUtils.encryptParam(mobile));
		String url = "http://service.example" + AppConfig.searchNewsByMobileUrl;
		msg.obj = AppUtils.buildParamMap(url, params);
		msg.what = 102;
		controller.getHandler().sendMessage(msg);
	}

	/**
	 * 显示新闻详情
	 */
	private void showNewsList(JSONArray array) {
		// 获取list的长度
		int count = array.length();

		// Every element writes to the same views, so with several elements the last one stays on
		// screen. An element that throws is logged and skipped.
		for (int i = 0; i < count; i++) {
			try {
				JSONObject object = (JSONObject) array.get(i);
				String title = object.optString("标题");
				String content = object.optString("文章内容");
				String time = object.optString("发布时间");
				String imageUrl = object.optString("文章图片");
				String source = object.optString("文章出处");
				String collect = object.optString("收藏");
				newsTitleText.setText(title);
				sourceText.setText(source);
				// The publish time is shown in yyyy-MM-dd form.
				timeText.setText(AppUtils.formatTimestamp(time, "yyyy-MM-dd"));
				contentText.setText(content);
				this.imageUrl = imageUrl;

				/** 加载网络图片 */
				imageLoader.display(knowledgeImage, "http://service.example:8080" + imageUrl);

				// 收藏 is a count. Above 0 means saved and 0 means not saved, while an empty or
				// negative value leaves collected unchanged. For example, "2" shows 已收藏 and sets
				// collected to true. A non-numeric value throws and is caught below.
				if (!collect.equals("")) {
					int collectNumber = Integer.parseInt(collect);
					if (collectNumber > 0) {
						collectText.setText("已收藏");
						collected = true;
					} else if (collectNumber == 0) {
						collectText.setText("收藏");
						collected = false;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Dismissed after the loop, including when the array is empty.
		loadingDialog.dismiss();
	}

	/**
	 * Hook for message 203, which does nothing.
	 */
	private void onEmptyRefresh() {

	}

	/**
	 * 触发收藏
	 * 
	 * @param newsId
	 * @param mobile
	 */
	private void collectNews(String mobile, String newsId) {
		// Callers in this class fill mobile from getUserId_2. The reply is read as typeCollect.
		requestType = typeCollect;
		Message msg = handler.obtainMessage();
		RequestParams params = new RequestParams();

		params.addBodyParameter("Mobile", AppUtils.encryptParam(mobile));
		params.addBodyParameter("NewsId", AppUtils.encryptParam(newsId));
		String url = "http://service.example" + AppConfig.newsFavoriteAddUrl;
		msg.obj = AppUtils.buildParamMap(url, params);
		msg.what = 102;
		controller.getHandler().sendMessage(msg);
	}

	/**
	 * 触发取消收藏
	 * 
	 * @param mobile
	 * @param newsId
	 */
	private void cancelCollect(String mobile, String newsId) {
		// The reply is read as typeCancel, and on 200 a result is set for the calling screen.
		requestType = typeCancel;
		Message msg = handler.obtainMessage();
		RequestParams params = new RequestParams();

		params.addBodyParameter("Mobile", AppUtils.encryptParam(mobile));
		params.addBodyParameter("NewsId", AppUtils.encryptParam(newsId));
		String url = "http://service.example" + AppConfig.newsFavoriteRemoveUrl;
		msg.obj = AppUtils.buildParamMap(url, params);
		msg.what = 102;
		controller.getHandler().sendMessage(msg);
	}

	/**
	 * 返回
	 */
	@Override
	public void Pre(View v) {
		finish();
	}

	/**
	 * 触发收藏
	 * 
	 * @param v
	 */
	@OnClick(R.id.llyt_newscollect)
	public void clickToCollect(View v) {
		// Chooses remove or add from the last known favourite state.
		if (collected) {
			cancelCollect(application.getUserId_2(), newsId);
		} else {
			collectNews(application.getUserId_2(), newsId);
		}
	}

	/**
	 * 触发下载
	 * 
	 * @param v
	 */
	@OnClick(R.id.rlyt_download)
	public void clickToDownLoad(View v) {
		// Opens the download page in whichever app handles a VIEW intent for that link.
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		Uri content_url = Uri.parse("http://download.example/");
		intent.setData(content_url);
		startActivity(intent);
	}

	/**
	 * 处理消息
	 */
	@Override
	public boolean handleMessage(Message msg) {

		// 202 shows loading, 203 calls the empty refresh hook and 204 delivers a reply. Other
		// codes return false and are left for other handling.
		switch (msg.what) {
		case 202:
			showLoading();
			break;
		case 203:
			onEmptyRefresh();
			break;
		case 204:
			handleResponse(msg);
			break;
		default:
			return false;
		}

		return true;
	}

	/**
	 * 初始化
	 */
	@Override
	public void init() {
		ViewUtils.inject(this);
		titleText.setText(getResources().getString(
				R.string.activity_dailynews_top_name));
		loadingDialog = new LoadingDialog(DailyNewsInfoActivity.this);
		imageLoader = ImageLoader.getInstance(this).getBitmapUtils(
				R.drawable.pic_image_break);

	}

	/**
	 * 加载数据
	 */
	@Override
	public void loadData() {
		// The screen that opens this one must have stored the id under newsId.
		newsId = (String) application.getValue("newsId");

		// Login decides both whether the favourite row is shown and which detail endpoint is
		// called.
		if (application.isLogin()) {
			collectLayout.setVisibility(View.VISIBLE);
			requestDetail(newsId, application.getUserId_2());
		} else {
			collectLayout.setVisibility(View.GONE);
			requestDetail(newsId);
		}
	}
}
