/*
 * Handles the HTTP reply to a registration request sent by RegistPwdFragment. On success it
 * unwraps the response text, reads the first entry of the message list, and if that entry's "FF"
 * field equals the success text, it opens RegistResultActivity with the account, password, area
 * and area id and then finishes the host activity. Any other "FF" text is shown as a warning
 * toast. A failed request, a null body, a missing message list or a thrown exception all end in
 * the error toast.
 */
package com.solraren.babyplan.ui.splash.regist;

import android.content.Intent;

import com.solraren.babyplan.utils.common.AppUtils;
import com.solraren.babyplan.utils.plug.toast.ToastType;
import com.solraren.babyplan.utils.widget.Log2;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RegisterCallback extends RequestCallBack {

	final RegistPwdFragment host;

	/**
	 * Fixed when the request is made, so the result screen receives the same credentials that were
	 * submitted.
	 */
	private final String accountName;

	private final String password;

	private final String areaId;

	RegisterCallback(RegistPwdFragment host, String acc, String pwd,
			String areaId) {
		this.host = host;
		this.accountName = acc;
		this.password = pwd;
		this.areaId = areaId;
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		host.showToast("注册失败", ToastType.ERROR);
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onSuccess(ResponseInfo responseInfo) {
		try {
			// The result is cast to String; a body of any other type throws ClassCastException and
			// ends in the outer catch.
			String jsonString = (String) responseInfo.result;
			if (jsonString == null) {
				host.showToast("注册失败", ToastType.ERROR);
				return;
			}
			String value = AppUtils.extractStringValue(jsonString);
			JSONArray jsonArray = AppUtils.parseJsonArrayFromText(value,
					"message", "messagelist", null);
			if (jsonArray == null) {
				host.showToast("注册失败", ToastType.ERROR);
				return;
			}
			try {
				Log2.logDebug("" + jsonArray);
				// Only the first entry is read; an empty array throws JSONException here, which is
				// only printed, so the user sees no toast.
				JSONObject obj = (JSONObject) jsonArray.get(0);
				String result = obj.optString("FF");
				if (result.equals("注册成功")) {
					Intent intent = new Intent(host.getActivity(),
							RegistResultActivity.class);
					intent.putExtra("account", accountName);
					intent.putExtra("pwd", password);
					// area is read from the fragment when the reply arrives, while account,
					// password and areaId were fixed when this callback was created.
					intent.putExtra("area", host.area);
					intent.putExtra("areaid", areaId);
					host.activity.startActivity(intent);
					host.activity.finish();
				} else {
					host.showToast(result, ToastType.WARNING);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// The fragment may no longer be attached when the reply comes back, so the toast is
			// shown only if it is still added.
			if (host.isAdded()) {
				host.showToast("注册失败", ToastType.ERROR);
			}
		}
	}
}
