/*
 * Persists the message switch: each toggle writes its state under "message" in the "stateswitch"
 * preferences, which SettingActivity.init reads back with a default of true.
 */
package com.solraren.babyplan.ui.settings;

import com.solraren.babyplan.utils.widget.OnSwitchChangeListener;
import com.solraren.babyplan.utils.widget.SwitchButton;

class MessageSwitchListener implements OnSwitchChangeListener {

	final SettingActivity activity;

	MessageSwitchListener(SettingActivity settingActivity) {//传递上下文
		this.activity = settingActivity;
	}

	@Override
	public void onCheckedChanged(SwitchButton button, boolean checkState) {
		// prefs is assigned only in SettingActivity.init, so this listener must not fire before
		// init has run.
		activity.prefs.edit().putBoolean("message", checkState).commit();// commit 将值更改立刻提交到硬盘

	}
}
