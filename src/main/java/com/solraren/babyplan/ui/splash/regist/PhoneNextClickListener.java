/*
 * Checks the phone field and then the code field, and when both are filled it submits them for
 * verification on the server under the fragment's area.
 */
package com.solraren.babyplan.ui.splash.regist;

import android.view.View;

import com.solraren.babyplan.utils.plug.toast.ToastType;

class PhoneNextClickListener implements View.OnClickListener{
	final RegistPhoneFragment fragment;

	PhoneNextClickListener(RegistPhoneFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		final String mobile = fragment.phoneInput.getText().toString();
		final String code = fragment.codeInput.getText().toString();
		if (mobile.isEmpty()) {
			fragment.showToast("请输入手机号", ToastType.WARNING);
			return;
		}
		if (code.isEmpty()) {
			fragment.showToast("请输入验证码", ToastType.WARNING);
			return;
		}
		// With an empty area nothing is sent and no message is shown.
		if(!fragment.area.isEmpty()) {
			fragment.checkVcode(mobile, code, fragment.area);
		}
	}
}
