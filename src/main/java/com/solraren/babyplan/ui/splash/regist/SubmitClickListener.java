/*
 * On click, checks the password form in RegistPwdFragment and, once every check passes, calls
 * register with the area id, password, code and mobile.
 */
package com.solraren.babyplan.ui.splash.regist;

import android.view.View;

import com.solraren.babyplan.utils.plug.toast.ToastType;

 class SubmitClickListener implements View.OnClickListener{
	
	final RegistPwdFragment host;
	SubmitClickListener(RegistPwdFragment host){
		this.host=host;
	}

	@Override
	public void onClick(View arg0) {
		String pwd = host.passwordInput.getText().toString();
		String pwdrepeat = host.passwordAgainInput.getText().toString();
		// Checks run in order and only the first failing one shows a toast; the two entries are
		// compared after trimming, so "abc " matches "abc", but the untrimmed pwd is what gets
		// registered.
		if (!host.pwdValid) {
			host.showToast("密码不符合要求", ToastType.WARNING);
		} else if (pwd == null) {
			host.showToast("请输入密码", ToastType.WARNING);
		} else if (pwdrepeat == null) {
			host.showToast("请再次输入密码", ToastType.WARNING);
		} else if (pwd.trim().equals(pwdrepeat.trim()) == false) {
			host.showToast("两次输入的密码不同", ToastType.WARNING);
		} else if (host.areaId != null && host.code != null
				&& host.mobile != null) {
			host.register(host.areaId, pwd, host.code, host.mobile);
		}
	}
}
