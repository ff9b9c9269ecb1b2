/*
 * Handles the server's reply to a verification-code check on the phone step and shows the loading
 * dialog while the request runs. If the stripped reply text is 200, the details are passed on and
 * the pager moves to the third page. Any other text shows a warning.
 */
package com.solraren.babyplan.ui.splash.regist;

import com.solraren.babyplan.utils.common.AppUtils;
import com.solraren.babyplan.utils.plug.toast.ToastType;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class VerifyCodeCallback extends RequestCallBack {
	final RegistPhoneFragment fragment;
	private final String code;
	private final String mobile;

	VerifyCodeCallback(RegistPhoneFragment fragment, String mobile, String code){
		this.fragment = fragment;
		this.mobile = mobile;
		this.code = code;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		fragment.loadingDialog.dismiss();
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
	}

	@Override
	public void onStart() {
		fragment.loadingDialog.show();
	}

	@Override
	public void onSuccess(ResponseInfo info) {
		try{
			String result = (String)info.result;
			// A null body returns here without a message, and the finally block still dismisses
			// the dialog.
			if (result == null)
				return;
			String message = AppUtils.stripHtml(result);
			// Surrounding whitespace is ignored, so 200 with spaces or newlines around it also
			// counts as success.
			if(message.trim().equals("200")) {
				// The typed mobile and code go first, followed by the fragment's stored mobile and
				// area as the last two arguments.
				fragment.notifyPhoneVerified(mobile, code, fragment.mobile, fragment.area);
				fragment.activity.viewPager
						.setCurrentItem(RegistPagerAdapter.INDEX_THIRD);
			}
			else {
				fragment.showToast("输入验证码有误", ToastType.WARNING);
			}
		}
		catch (Exception e){
			// an unreadable response is ignored
		}
		finally {
			fragment.loadingDialog.dismiss();
		}
	}
}
