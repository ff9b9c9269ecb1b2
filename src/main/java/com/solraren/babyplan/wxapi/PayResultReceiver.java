/*
 * Shows the payment outcome on WXPayEntryActivity's views when an "action.wxpay" broadcast
 * arrives, using the ISSUCCESS extra.
 */
package com.solraren.babyplan.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/***
 * 在界面上显示支付结果
 */
class PayResultReceiver extends BroadcastReceiver {

	final WXPayEntryActivity activity;

    PayResultReceiver(WXPayEntryActivity activity) {
		this.activity = activity;
	}
    
    @Override
    public void onReceive(Context context, Intent intent) {
    	
        final String action = intent.getAction();
        
        if (action.equals("action.wxpay")) {
        	String isSucess = intent.getStringExtra("ISSUCCESS");
        	// "OK" shows the button and the VIP text, "FAIL" hides the button and shows an
        	// apology, and any other value leaves the screen as it was.
        	if (isSucess.equals("OK")) {
        		activity.successButton.setVisibility(View.VISIBLE);
        		activity.resultText.setText(activity.successMessage);
        	} else if (isSucess.equals("FAIL")) {
        		activity.successButton.setVisibility(View.GONE);
        		activity.resultText.setText("    对不起，系统未能获取您的支付信息，请联系客服400-555-0100。");
        	}
        }
    }
}
