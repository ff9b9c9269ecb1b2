/*
 * Shows a news article as a web page and lets the user save or unsave it from the title bar.
 * loadData reads a NewsEntity from the application store under the key url, loads its link, sets
 * the favourite label from the entity's collected count, then attaches CollectClickListener. That
 * listener calls collectNews or cancelCollectNews, which POST directly with HttpUtils.
 * CollectCallBack and CancelCollectCallBack pass the replies back to handleCollectResult and
 * handleCancelResult, which update the label and the collected flag.
 */
package com.solraren.babyplan.ui.dailynews;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.TextView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.base.BaseActivity;
import com.solraren.babyplan.ui.entity.NewsEntity;
import com.solraren.babyplan.utils.common.AppConfig;
import com.solraren.babyplan.utils.common.AppUtils;
import com.solraren.babyplan.utils.plug.toast.ToastType;
import com.solraren.babyplan.utils.widget.ProgressWebView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_dailynewsweb)
public class DailyNewsWebActivity extends BaseActivity {
	/**
	 * Package-visible so WebBackKeyListener can step back through the page history.
	 */
	ProgressWebView webView;
	@ViewInject(R.id.tv_title_txt)
	private TextView titleText;
	private WebSettings webSettings;

	@ViewInject(R.id.tv_title_shoucang)
	private TextView collectText;
	/**
	 * Item being shown. Its news id is read by CollectClickListener.
	 */
	NewsEntity newsEntity;
	/**
	 * Current favourite state, read by CollectClickListener to choose add or remove.
	 */
	boolean collected = false;

	/**
	 * 加载网页
	 * 
	 * @param url
	 */
	private void loadPage(String url) {
		// Scripts, file access, DOM storage, a database in the app's private database directory
		// and geolocation are all enabled before the page loads.
		webSettings = webView.getSettings();
		// 能够和js交容
		webSettings.setJavaScriptEnabled(true);
		// 允许访问文件
		webSettings.setAllowFileAccess(true);
		// 设置构建缩放控件
		webSettings.setBuiltInZoomControls(false);
		// 设置是否支持存储数据
		webSettings.setDatabaseEnabled(true);
		// 获取程序私有缓存目录
		String dir = this.getApplicationContext()
				.getDir("database", Context.MODE_PRIVATE).getPath();
		// 设置数据库缓存路径
		webSettings.setDatabasePath(dir);
		// 设置是否支持domStorage
		webSettings.setDomStorageEnabled(true);
		// 设置是否支持地址定位
		webSettings.setGeolocationEnabled(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		// The back key goes to the previous page while the web view has history, and otherwise
		// falls through to the normal back handling.
		webView.setOnKeyListener(new WebBackKeyListener(this));
		// 加载url
		webView.loadUrl(url);
	}

	/**
	 * 初始化
	 */
	@Override
	public void init() {
		ViewUtils.inject(this);
		titleText.setText("资讯详细");
		webView = (ProgressWebView) findViewById(R.id.webView);
	}

	/**
	 * 加载数据
	 */
	@Override
	public void loadData() {
		newsEntity = (NewsEntity) application.getValue("url");
		// A null or empty link loads no page, but the favourite label is still set below.
		if (newsEntity.getUrl() != null && !newsEntity.getUrl().isEmpty()) {
			loadPage(newsEntity.getUrl());
		}

		if (newsEntity.getCollected() != null) {
			// 0 means not saved and above 0 means saved, while a negative count changes nothing. A
			// non-numeric string throws NumberFormatException here.
			int collect = Integer.parseInt(newsEntity.getCollected());
			if (collect == 0) {
				collectText.setText("收藏");
				collected = false;
			} else if (collect > 0) {
				collectText.setText("已收藏");
				collected = true;
			}
		}
		// The listener is attached only after collected has its starting value.
		collectText.setOnClickListener(new CollectClickListener(this));
	}

	final void collectNews(String mobile, String newsId) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("Mobile", AppUtils.encryptParam(mobile));
		params.addBodyParameter("NewsId", AppUtils.encryptParam(newsId));
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpMethod.POST, "http://service.example"
				+ AppConfig.newsFavoriteAddUrl, params, new CollectCallBack(
				this));

	}

	/**
	 * The reply is compared after stripping HTML and trimming. 200 marks the item saved, 400 or
	 * 405 show a failure toast, and any other text is ignored.
	 */
	final void handleCollectResult(String result) {
		String finalResult = AppUtils.stripHtml(result);
		if (finalResult.trim().equals("200")) {
			showToast("收藏成功", ToastType.SUCCESS);
			collectText.setText("已收藏");
			collected = true;
		} else if (finalResult.trim().equals("400")
				|| finalResult.trim().equals("405")) {
			showToast("收藏失败", ToastType.ERROR);
		}
	}

	final void cancelCollectNews(String mobile, String newsId) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("Mobile", AppUtils.encryptParam(mobile));
		params.addBodyParameter("NewsId", AppUtils.encryptParam(newsId));
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpMethod.POST, "http://service.example"
				+ AppConfig.newsFavoriteRemoveUrl, params,
				new CancelCollectCallBack(this));

	}

	/**
	 * On 200 the label returns to 收藏, and result code 111 with notlike=0 is set for the opening
	 * activity. 400, 405 and other text change nothing.
	 */
	final void handleCancelResult(String result) {
		String finalResult = AppUtils.stripHtml(result);
		if (finalResult.trim().equals("200")) {
			collectText.setText("收藏");
			collected = false;

			Intent i = new Intent();
			i.putExtra("notlike", 0);
			setResult(111, i);
		} else if (finalResult.trim().equals("400")
				|| finalResult.trim().equals("405")) {

		}
	}

	/**
	 * 返回
	 */
	@Override
	public void Pre(View v) {
		finish();
	}

	/**
	 * Reloads the page each time the activity is paused.
	 */
	@Override
	protected void onPause() {
		// 重新加载url
		webView.reload();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Hands the web view to AppUtils.releaseWebView before the activity's own teardown.
		AppUtils.releaseWebView(webView);
		super.onDestroy();
	}
}
