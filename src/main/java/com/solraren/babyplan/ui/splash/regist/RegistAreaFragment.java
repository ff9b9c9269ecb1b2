/*
 * First registration step, where the user picks an area from the city list and ticks the agreement
 * box. The picked code arrives in onActivityResult and is kept across recreation in the saved
 * state. The agreed flag is synced from the checkbox here and by AgreementCheckListener. Listeners
 * are attached only once the views exist and the page is visible, and AreaNextClickListener then
 * calls submitArea to pass the area to the activity's bridge.
 */
package com.solraren.babyplan.ui.splash.regist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.base.BaseFragment;
import com.solraren.babyplan.utils.widget.TextURLView;

/**
 * 
 * @ClassName: RegistAreaFragment
 * @Description: 注册第一步协议和地区
 * 
 */
public class RegistAreaFragment extends BaseFragment {

	private Button nextBtn;
	private TextURLView agreementText;
	EditText areaInput;
	private CheckBox agreeCheck;
	/**
	 * Null until a city is picked or restored; AreaNextClickListener treats null as no area
	 * chosen.
	 */
	String areaCode;
	private boolean viewReady;
	boolean agreed;
	
	RegistAccountActivity activity;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_registarea;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		// Only the code is saved and restored, not the area name that is displayed.
		if (savedInstanceState != null) {
			areaCode = savedInstanceState.getString("areaCode");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("areaCode", areaCode);
	}

	@Override
	public void initViews(View v, ViewGroup container, Bundle savedInstanceState) {
		viewReady = true;
		nextBtn = (Button) v.findViewById(R.id.btn_next);
		agreementText = (TextURLView) v.findViewById(R.id.tv_url);
		areaInput = (EditText) v.findViewById(R.id.et_area);
		agreeCheck = (CheckBox) v.findViewById(R.id.ck_agreen);
	}

	private AccountListener callback = null;

	public void setCallback(AccountListener callback) {
		this.callback = callback;
	}

	/**
	 * Requires setCallback to have run first, which the activity's initViewPager does.
	 */
	public void submitArea(String area, String areaCode) {
		callback.submitAccount(area, areaCode);
	}

	@Override
	public void setListeners() {
		// Both this method and loadData do nothing until initViews has run and the page is visible
		// to the user.
		if (viewReady && visibleToUser) {
			if(agreeCheck.isChecked()) agreed = true;
			else agreed = false;
			agreementText.setText(R.string.tv_xieyi_url);
		}
	}

	@Override
	public void loadData() {
		if (viewReady && visibleToUser) {
			agreeCheck.setOnCheckedChangeListener(new
					AgreementCheckListener(this));
			agreementText.setOnClickListener(new OpenLegalClickListener(this));
			nextBtn.setOnClickListener(new AreaNextClickListener(this));
			areaInput.setOnClickListener(new CityPickClickListener(this));
		}
	}

	public RegistAreaFragment() {
	}

	public RegistAreaFragment(RegistAccountActivity a) {
		this.activity = a;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 2 is the one CityPickClickListener uses. A result without data leaves the
		// previous area unchanged.
		if (requestCode == 2) {
			if (data != null) {
				String addr = data.getStringExtra("name");
				areaCode = data.getStringExtra("code");
				areaInput.setText(addr);

			}
		}
	}
}
