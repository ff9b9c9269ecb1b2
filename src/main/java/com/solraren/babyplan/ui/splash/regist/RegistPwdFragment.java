/*
 * Third registration step, where the user enters the password twice and submits it. The verified
 * area, mobile, code and area id arrive through setRegisterInfo and are written to and read back
 * from the saved state, so they survive recreation. Watchers attached in loadData track the
 * password's validity and the confirmation field. SubmitClickListener drives register, whose
 * RegisterCallback receives the mobile, password and area.
 */
package com.solraren.babyplan.ui.splash.regist;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.base.BaseFragment;
import com.solraren.babyplan.utils.common.AppConfig;
import com.solraren.babyplan.utils.common.AppUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

/**
 *
 * @ClassName: RegistPwdFragment
 * @Description: 注册第三步密码注册
 *
 */
public class RegistPwdFragment extends BaseFragment {

	private Button submitBtn;
	EditText passwordInput,
			passwordAgainInput;
	/**
	 * Written by PasswordWatcher after each edit and true only for 6 to 16 characters.
	 */
	boolean pwdValid;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_registpwd;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			// Bundle values are passed in setRegisterInfo's parameter order, areaid first, under
			// the same keys onSaveInstanceState writes.
			setRegisterInfo(savedInstanceState.getString("areaid"), savedInstanceState.getString("code"),
					savedInstanceState.getString("area"), savedInstanceState.getString("mobile"));
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("areaid", areaId);
		outState.putString("code", code);
		outState.putString("area", area);
		outState.putString("mobile", mobile);
	}

	@Override
	public void initViews(View v, ViewGroup container, Bundle savedInstanceState) {
		submitBtn = (Button) v.findViewById(R.id.register_complete);
		passwordInput = (EditText) v.findViewById(R.id.password);
		passwordAgainInput = (EditText) v.findViewById(R.id.passwordagain);
	}



	@Override
	public void setListeners() {

	}

	@Override
	public void loadData() {
		// Attached here rather than in setListeners, which is left empty.
		passwordInput.addTextChangedListener(new PasswordWatcher(this, passwordInput));
		passwordAgainInput.addTextChangedListener(new InputTextWatcher(this, passwordAgainInput));
		submitBtn.setOnClickListener(new SubmitClickListener(this));
	}

	public RegistPwdFragment() {
	}

	public RegistPwdFragment(RegistAccountActivity a) {
		this.activity = a;
	}

	String area, mobile, code, areaId;

	/**
	 * The parameter order (areaid, code, area, mobile) differs from the field declaration order,
	 * and callers must follow it.
	 */
	public void setRegisterInfo(String areaid, String code2,
                                String area2, String mobile2) {
		areaId = areaid;
		code = code2;
		mobile = mobile2;
		area = area2;
	}

	RegistAccountActivity activity;

	/**
	 * Sends the mobile, password, code and area, each passed through encryptParam.
	 * RegisterCallback receives the plain mobile, password and area.
	 */
	final void register(String mobile, String pwd, String vcode, String area) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("mobile", AppUtils.encryptParam(mobile));
		params.addBodyParameter("pass", AppUtils.encryptParam(pwd));
		params.addBodyParameter("vcode", AppUtils.encryptParam(vcode));
		params.addBodyParameter("area", AppUtils.encryptParam(area));
		new HttpUtils().send(HttpMethod.POST, "https://api.example" + AppConfig.userRegisterUrl, params,
				new RegisterCallback(this, mobile, pwd, area));
	}
}
