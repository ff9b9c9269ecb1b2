/*
 * Handles the response to the child-binding request from BangDingBabyActivity, showing a progress
 * helper while it runs. On success, the first entry of the returned message list supplies the
 * toast text. Every path through onSuccess closes the helper in the finally block, while onFailure
 * closes it without a toast.
 */
package com.solraren.babyplan.ui.splash;

import com.solraren.babyplan.utils.common.AppUtils;
import com.solraren.babyplan.utils.plug.toast.ToastType;
import com.solraren.babyplan.utils.widget.Log2;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONArray;
import org.json.JSONObject;

class BindBabyCallback extends RequestCallBack {

	final BangDingBabyActivity activity;

	BindBabyCallback(BangDingBabyActivity bangDingBabyActivity) {
		activity = bangDingBabyActivity;
	}

	@Override
	public void onStart() {
		activity.helper.show();
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		activity.helper.dismiss();
	}

	@Override
	public void onSuccess(ResponseInfo responseInfo) {
		try {
			String resultString = (String) responseInfo.result;
			Log2.logDebug("" + resultString);
			if (resultString != null) {
				//获取返回数据
				String jsonString = AppUtils
						.extractStringValue(resultString);
				// Looks up the "messagelist" array inside "message"; a null array means no toast
				// is shown at all.
				JSONArray jsonArray = AppUtils.parseJsonArray(jsonString,
						"message", "messagelist", null);
				if (jsonArray != null) {
					// Only the first entry is read; an empty array makes get(0) throw, which leads
					// to the bind-failure toast below.
					JSONObject jsonObject = (JSONObject) jsonArray.get(0);
					String message = jsonObject.optString("申请结果");
					activity.showToast(message, ToastType.NORMAL);
				}
			}
		} catch (Exception e) {
			// 解析异常时提示
			Log2.logDebug("" + e);
			activity.showToast("绑定失败", ToastType.NORMAL);
		}finally{
			activity.helper.dismiss();
		}
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
	}
}
