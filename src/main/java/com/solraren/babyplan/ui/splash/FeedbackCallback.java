/*
 * Tracks the feedback submission from LoginFankuiActivity and shows a loading dialog while it
 * runs. The reply counts as success only if it equals the exact success text once markup is
 * removed and it is trimmed. Success thanks the user, sends an "action.question" broadcast and
 * closes the screen. Any other reply, or a transport failure, shows an error toast.
 */
package com.solraren.babyplan.ui.splash;

import com.solraren.babyplan.utils.common.AppUtils;
import com.solraren.babyplan.utils.plug.toast.ToastType;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class FeedbackCallback extends RequestCallBack {

	final LoginFankuiActivity activity;

	FeedbackCallback(LoginFankuiActivity loginFankuiActivity) {
		activity = loginFankuiActivity;
	}


	@Override
	public void onStart() {
		activity.loadingDialog.show();
	}


	@Override
	public void onFailure(HttpException arg0, String arg1) {
		activity.loadingDialog.dismiss();
		activity.showToast("回复反馈失败", ToastType.ERROR);
	}


	@Override
	public void onSuccess(ResponseInfo responseInfo) {
		try {
			String resultString = (String) responseInfo.result;
			//移除标签
			String strString = AppUtils.stripHtml(resultString).trim();
			if (strString.equals("添加成功")) {
				//发送广播
				activity.showToast("感谢您的反馈，我们会及时为您解决问题！", ToastType.NORMAL);
				activity.sendMyBroadcast("action.question");
				// The dialog is dismissed before finish so it is not left attached to a closing
				// activity.
				activity.loadingDialog.dismiss();
				activity.finish();
			}else {
				activity.loadingDialog.dismiss();
				activity.showToast("回复反馈失败", ToastType.ERROR);
			}

		} catch (Exception e) {
			// An exception only closes the dialog; no toast is shown.
			activity.loadingDialog.dismiss();
			e.printStackTrace();
		}
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
	}
}
