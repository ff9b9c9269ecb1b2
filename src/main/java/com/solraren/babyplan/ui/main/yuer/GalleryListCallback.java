/*
 * Appends every object of the parsed list to the adapter's items and refreshes the gallery. Items
 * are appended, not replaced, so each further success adds its entries again.
 */
package com.solraren.babyplan.ui.main.yuer;

import com.solraren.babyplan.utils.common.AppUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONArray;

/**
 * 疫苗知识列表的回调：把列表交给轮播图；失败时轮播图保持为空。
 */
class GalleryListCallback extends RequestCallBack<String> {

	private final AdGalleryAdapter adapter;

	GalleryListCallback(AdGalleryAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		JSONArray list = AppUtils.parseJsonArray(responseInfo.result, "message", "messagelist");
		// A null list, returned when parsing fails, skips the loop, but the adapter is still
		// notified.
		for (int i = 0; list != null && i < list.length(); i++) {
			adapter.items.add(list.optJSONObject(i));
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(HttpException error, String msg) {
	}
}
