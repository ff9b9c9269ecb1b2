/*
 * Gates the first registration step. Advancing needs both agreement and a chosen area code; when
 * both are present, the area goes to the fragment's callback and the pager turns to the second
 * page.
 */
package com.solraren.babyplan.ui.splash.regist;

import android.view.View;

import com.solraren.babyplan.utils.plug.toast.ToastType;

class AreaNextClickListener implements View.OnClickListener {
	final RegistAreaFragment fragment;

	AreaNextClickListener(RegistAreaFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.areaCode == null || !fragment.agreed) {
			// When both checks fail, the agreement reminder is shown instead of the area warning.
			if(!fragment.agreed){
				fragment.showToast("请阅读使用条款和隐私政策", ToastType.INFO);
			} else{
				fragment.showToast("请选择地区", ToastType.WARNING);
			}

		} else {
			fragment.submitArea(fragment.areaInput.getText().toString(),
					fragment.areaCode);
			fragment.activity.viewPager
					.setCurrentItem(RegistPagerAdapter.INDEX_SECOND);
		}
	}
}
