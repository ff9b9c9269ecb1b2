/*
 * Copies the checked package's price and order prefix into PayActivity for pay(); button ids are
 * index + 1, so id 2 reads packages.get(1).
 */
package com.solraren.babyplan.ui.main.my.wxpay;

import android.widget.RadioGroup;

class PackageSelectListener implements RadioGroup.OnCheckedChangeListener {

	final PayActivity activity;
	
	PackageSelectListener(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		activity.orderPrice = ((PricePackage) activity.packages.get(checkedId - 1)).getPrice();
		activity.orderPrefix = ((PricePackage) activity.packages.get(checkedId - 1)).getCode();
	}

}
