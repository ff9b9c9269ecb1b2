/*
 * Forwards each tap on the pay button to PayActivity.pay(), which does the checks and creates the
 * order.
 */
package com.solraren.babyplan.ui.main.my.wxpay;

import android.view.View;

class PayClickListener implements View.OnClickListener {

	final PayActivity activity;

	PayClickListener(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View paramView) {
		activity.pay();
	}

}
