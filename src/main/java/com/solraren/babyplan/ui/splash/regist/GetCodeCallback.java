/*
 * Reports the server's answer to a verification-code request as a toast on the phone step. An HTTP
 * error, a null body, an empty message list and a parse exception all show the same error text. A
 * usable reply shows the FF field of the first list entry.
 */
package com.solraren.babyplan.ui.splash.regist;

import com.solraren.babyplan.utils.common.AppUtils;
import com.solraren.babyplan.utils.plug.toast.ToastType;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONArray;
import org.json.JSONObject;

class GetCodeCallback extends  RequestCallBack {
	final RegistPhoneFragment fragment;

	GetCodeCallback(RegistPhoneFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
	}

	@Override
	public void onSuccess(ResponseInfo info) {
		try {
			String text = (String) info.result;
			if (text == null) {
				fragment.showToast("获取验证码失败", ToastType.ERROR);
				return;
			}
			// The raw text is first reduced with extractStringValue, and the messagelist array
			// under message is then taken from the result.
			String stripHtml = AppUtils.extractStringValue(text);
			JSONArray jsonArray = AppUtils.parseJsonArrayFromText(stripHtml, "message",
					"messagelist", null);
			if (jsonArray.length() == 0) {
				fragment.showToast("获取验证码失败", ToastType.ERROR);
				return;
			}
			JSONObject jsonObject = (JSONObject) jsonArray.get(0);
			// optString returns an empty string when FF is absent, so the toast can be blank
			// rather than falling into the error path.
			String message = jsonObject.optString("FF");
			fragment.showToast(message, ToastType.INFO);
		} catch (Exception ex) {
			fragment.showToast("获取验证码失败", ToastType.ERROR);
		}
	}

	@Override
	public void onFailure(HttpException error, String failInfo) {
		fragment.showToast("获取验证码失败", ToastType.ERROR);
	}
}
