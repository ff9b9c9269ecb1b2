/*
 * A QQ share callback that reacts only to cancellation, showing a short toast with the owning
 * activity as its context.
 */
package com.solraren.babyplan.utils.widget;

import android.widget.Toast;

/**
 * 分享到QQ的结果
 */
class QqShareListener implements com.tencent.tauth.b {

	final ShareMainBoardActivity activity;

	QqShareListener(ShareMainBoardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel() {
		Toast.makeText(activity, "分享到QQ已取消", Toast.LENGTH_SHORT).show();
	}
}
