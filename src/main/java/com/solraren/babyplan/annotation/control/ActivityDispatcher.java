/*
 * A static entry point that only forwards to ControllerUtils.getInstance for the given activity
 * and returns that object.
 */
package com.solraren.babyplan.annotation.control;

import android.app.Activity;

import com.solraren.babyplan.annotation.controller.ControllerUtils;

/**
 * 页面跳转入口，交给 ControllerUtils 产生跳转消息（104）
 */
public class ActivityDispatcher {

	public static ControllerUtils getInstance(Activity activity) {
		return ControllerUtils.getInstance(activity);
	}
}
