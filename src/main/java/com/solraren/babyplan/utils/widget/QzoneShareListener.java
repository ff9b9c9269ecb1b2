/*
 * A QQ Zone share callback that handles only cancellation, showing a short toast with the owning
 * activity as its context.
 */
package com.solraren.babyplan.utils.widget;

import android.widget.Toast;

/**
 * 分享到QQ空间的结果
 */
class QzoneShareListener implements com.tencent.tauth.b {

	final ShareMainBoardActivity activity;

	QzoneShareListener(ShareMainBoardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel() {
		Toast.makeText(activity, "分享到QQ空间已取消", Toast.LENGTH_SHORT).show();
	}
}
