/*
 * Handles the reply to a DailyNewsActivity news-list request. The page and loadMore values given
 * at construction are passed back unchanged, so the activity knows which load this reply belongs
 * to. A non-empty messagelist array goes to parseNews. Failure, a null body, an empty array or any
 * exception goes to finishLoading instead.
 */
package com.solraren.babyplan.ui.dailynews;

import com.solraren.babyplan.utils.common.AppUtils;
import com.solraren.babyplan.utils.widget.Log2;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONArray;

/**
 * 返回最新时的结果处理
 * 
 */
class NewsListCallBack extends RequestCallBack {
	/**
	 * Page marker given with the request and echoed back to the activity.
	 */
	private final int page;
	private final boolean loadMore;
	final DailyNewsActivity activity;

	NewsListCallBack(DailyNewsActivity a, int page, boolean more) {
		this.activity = a;
		this.page = page;
		this.loadMore = more;
	}

	/**
	 * 访问调用
	 */
	@Override
	public void onStart() {
		;
	}

	/**
	 * 访问失败
	 */
	@Override
	public void onFailure(HttpException error, String msg) {
		// A network failure still ends the loading state for this page.
		activity.finishLoading(page, loadMore);

	}

	/**
	 * 访问进度调用
	 */
	@Override
	public void onLoading(long total, long current, boolean isUploading) {
	}

	/**
	 * 访问成功
	 */
	@Override
	public void onSuccess(ResponseInfo responseInfo) {

		// The catch covers the cast, extraction, parsing and parseNews itself. Any exception is
		// logged at debug level and treated like an empty reply.
		try {
			String result = (String) responseInfo.result;

			if (result == null) {
				activity.finishLoading(page, loadMore);
			} else {
				String useStr = AppUtils.extractStringValue(result);
				JSONArray ja = AppUtils.parseJsonArrayFromText(useStr,
						"message", "messagelist", activity.controller);
				if (ja.length() == 0) {
					activity.finishLoading(page, loadMore);
				} else {
					activity.parseNews(ja, page, loadMore);
				}
			}
		} catch (Exception e) {
			Log2.logDebug(e.getMessage());
			activity.finishLoading(page, loadMore);
		}
	}

}
