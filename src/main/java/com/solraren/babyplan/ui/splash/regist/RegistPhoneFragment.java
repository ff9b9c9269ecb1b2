/*
 * Second registration step: the user enters a phone number, requests a code and then submits it.
 * Click listeners read the fields and the stored area and call requestVcode or checkVcode. The
 * callbacks either show the outcome in a toast or, when the code is verified, pass the details on
 * through notifyPhoneVerified and turn the pager to the third page. mobile and area are set from
 * outside through setMobileArea and kept across recreation in the saved state.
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
import com.solraren.babyplan.utils.dialog.LoadingDialog;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

/**
 * 
 * @ClassName: RegistPhoneFragment
 * @Description: 注册第二步手机号和验证码
 * 
 */
public class RegistPhoneFragment extends BaseFragment {

	private Button nextBtn;
	EditText phoneInput, codeInput;
	private Button getCodeBtn;
	RegistAccountActivity activity;
	/**
	 * area must be non-empty before either code request is sent, and the listeners check this.
	 */
	String mobile, area;
	LoadingDialog loadingDialog;

	public RegistPhoneFragment() {
	}

	public RegistPhoneFragment(RegistAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_registaccount;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		// A fragment built by the no-argument constructor has no activity reference yet, so the
		// host is looked up here before the dialog needs it.
		if (activity == null) {
			activity = (RegistAccountActivity) getActivity();
		}
		// VerifyCodeCallback shows this dialog when a check starts and dismisses it on any result.
		loadingDialog = new LoadingDialog(activity);
		if (savedInstanceState != null) {
			mobile = savedInstanceState.getString("mobile");
			area = savedInstanceState.getString("area");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("mobile", mobile);
		outState.putString("area", area);
	}

	@Override
	public void initViews(View v, ViewGroup container, Bundle savedInstanceState) {
		nextBtn = (Button) v.findViewById(R.id.btn_next);
		phoneInput = (EditText) v.findViewById(R.id.et_phoneNumber);
		codeInput = (EditText) v.findViewById(R.id.et_yzm);
        getCodeBtn = (Button) v.findViewById(R.id.btn_hqyzm);
	}

	private AccountInfoListener callback = null;

	public void setCallback(AccountInfoListener callback) {
		this.callback = callback;
	}

	public void setMobileArea(String mobile, String area) {
		this.mobile = mobile;
		this.area = area;
	}

	/**
	 * Depends on setCallback having run, which the activity does when it builds the pager.
	 */
	public void notifyPhoneVerified(String mobile, String code, String area, String areaId) {
		callback.submitAccountInfo(mobile, code, area, areaId);
	}

	@Override
	public void setListeners() {
		nextBtn.setOnClickListener(new PhoneNextClickListener(this));

		getCodeBtn.setOnClickListener(new PhoneGetCodeClickListener(this));
	}

	@Override
	public void loadData() {
	}

	void checkVcode(String mobile, String vcode, String area) {
		RequestParams params = new RequestParams();
		// Every field is passed through encryptParam before it is sent.
		params.addBodyParameter("mobile", AppUtils.encryptParam(mobile));
		params.addBodyParameter("vcode", AppUtils.encryptParam(vcode));
		params.addBodyParameter("area", AppUtils.encryptParam(area));
		// The callback keeps the typed mobile and code so they can be passed on once the server
		// confirms the code.
		new HttpUtils().send(HttpMethod.POST, "https://api.example" + AppConfig.userVCodeCheckUrl, params, new VerifyCodeCallback(this, mobile, vcode));
	}

	final void requestVcode(String mobile, String area) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("mobile", AppUtils.encryptParam(mobile));
		params.addBodyParameter("area", AppUtils.encryptParam(area));
		// No loading dialog is used for this request; GetCodeCallback only shows the result in a
		// toast.
		new HttpUtils().send(HttpMethod.POST, "https://api.example" + AppConfig.sendTmpPassOnlyUrl, params, new GetCodeCallback(this));
	}
}
