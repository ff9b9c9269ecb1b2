/*
 * Asks the server to send a verification code for the typed phone number, but only when both the
 * number and the fragment's area are non-empty. If either is missing, the phone-number prompt is
 * shown.
 */
package com.solraren.babyplan.ui.splash.regist;

import android.view.View;

import com.solraren.babyplan.utils.plug.toast.ToastType;

class PhoneGetCodeClickListener implements View.OnClickListener{
	final RegistPhoneFragment fragment;

	PhoneGetCodeClickListener(RegistPhoneFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		String phone = fragment.phoneInput.getText().toString();
		if(phone.isEmpty() || fragment.area.isEmpty()) {
			fragment.showToast("请输入手机号", ToastType.WARNING);
			return;
		}
		fragment.requestVcode(phone, fragment.area);
	}
}
