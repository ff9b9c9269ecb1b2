/*
 * A Runnable that calls the activity's tencent.b with the given activity and params, passing
 * qzoneListener for the result. It holds these arguments until a thread runs it.
 */
package com.solraren.babyplan.utils.widget;

import android.app.Activity;
import android.os.Bundle;

/**
 * 在后台线程把 params 分享到QQ空间，结果交给 qzoneListener
 */
class ShareRunnable implements Runnable {

	final ShareMainBoardActivity activity;
	private final Activity shareActivity;
	private final Bundle params;

	ShareRunnable(ShareMainBoardActivity activity, Activity shareActivity, Bundle params) {
		this.activity = activity;
		this.shareActivity = shareActivity;
		this.params = params;
	}

	@Override
	public void run() {
		activity.tencent.b(shareActivity, params, activity.qzoneListener);
	}
}
