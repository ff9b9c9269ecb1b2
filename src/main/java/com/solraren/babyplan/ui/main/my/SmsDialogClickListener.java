package com.solraren.babyplan.ui.main.my;

import android.content.DialogInterface;

class SmsDialogClickListener implements DialogInterface.OnClickListener {
	final VIPSmsActivity activity ;
	private final String action;
	
	SmsDialogClickListener(VIPSmsActivity activity, String action) {
		this.activity = activity;
		this.action = action;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if(action.equals("现在登记")){
			activity.sendLoginSms(activity.mobile, activity.area);
		}else if (action.equals("现在开通")) {
			activity.sendOpenSms(activity.mobile, activity.area);
		}else if (action.equals("确定")) {
			dialog.dismiss();
		}
	}

}
