/*
 * Navigates away when the splash animation ends: on first use it opens GuideActivity, otherwise
 * LoginActivity, and in both cases it finishes the splash so Back cannot return to it. The start
 * and repeat callbacks do nothing.
 */
package com.solraren.babyplan.ui.splash;

import android.content.Intent;
import android.view.animation.Animation;

import com.solraren.babyplan.utils.widget.Log2;

class SplashAnimationListener implements Animation.AnimationListener {

	final SplashActivity activity;

	SplashAnimationListener(SplashActivity splashActivity) {
		activity = splashActivity;
	}

	@Override
	public void onAnimationEnd(Animation arg0) {
		Log2.logDebug("----animendDS");
		if (activity.firstUse) {// 第一次使用应用
			// 启动新手引导
			Intent intent = new Intent(activity, GuideActivity.class);
			activity.startActivity(intent);
		} else {
			Intent intent = new Intent(activity, LoginActivity.class);
			activity.startActivity(intent);
		}
		activity.finish();
	}

	@Override
	public void onAnimationRepeat(Animation arg0) {

	}

	@Override
	public void onAnimationStart(Animation arg0) {

	}
}
