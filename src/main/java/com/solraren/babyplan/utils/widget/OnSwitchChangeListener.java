/*
 * SwitchButton calls this from onClick after it has flipped its state.
 */
package com.solraren.babyplan.utils.widget;

/**
 * SwitchButton 被用户切换后回调，checkState 为切换后的状态
 */
public interface OnSwitchChangeListener {

	void onCheckedChanged(SwitchButton button, boolean checkState);
}
