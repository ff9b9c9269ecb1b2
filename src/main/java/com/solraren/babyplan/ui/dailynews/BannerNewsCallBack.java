/*
 * Receives the current user's collection status for a banner news item and then opens it through
 * openBannerNews. The item opens on every path, and the status falls back to "0" on request
 * failure, an empty list, a missing field or any exception while parsing.
 */
package com.solraren.babyplan.ui.dailynews;

import com.solraren.babyplan.ui.entity.ValueQuint;
import com.solraren.babyplan.utils.common.AppUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONArray;

/**
 * 广告轮播资讯的收藏状态查询结果处理：带着用户自己的收藏状态打开资讯
 */
class BannerNewsCallBack extends RequestCallBack {
	final DailyNewsActivity activity;
	private final ValueQuint ad;

	BannerNewsCallBack(DailyNewsActivity a, ValueQuint ad) {
		this.activity = a;
		this.ad = ad;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		activity.openBannerNews(ad, "0");
	}

	@Override
	public void onSuccess(ResponseInfo responseInfo) {
		String collect = "0";
		try {
			// If parsing yields null, ja.length() throws, and the catch below keeps collect at
			// "0".
			JSONArray ja = AppUtils.parseJsonArrayFromText(AppUtils.extractStringValue((String) responseInfo.result),
					"message", "messagelist", activity.controller);
			if (ja.length() > 0) {
				// Only the first row is read. Its "收藏" field is used, and it defaults to "0" when
				// absent.
				collect = ja.getJSONObject(0).optString("收藏", "0");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.openBannerNews(ad, collect);
	}
}
