/*
 * Receives the result of the user-avatar sync and continues the login sequence. Code 0 shows the
 * saved avatar and then either finishes login or starts the child-avatar downloads, code 1
 * finishes login without the avatar, and any other code is ignored.
 */
package com.solraren.babyplan.ui.splash;

import android.os.Handler;
import android.os.Message;

import com.solraren.babyplan.utils.common.AppConfig;
import com.solraren.babyplan.utils.widget.Log2;

class AvatarSyncHandler extends Handler {

	final LoginActivity activity;

	AvatarSyncHandler(LoginActivity loginActivity) {
		activity = loginActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 0) {

			Log2.logDebug("------开始同步用户头像--------------");

			String headTail = ".jpg";
			// The avatar file is named after the account plus ".jpg" in the avatar folder, the
			// same naming UserListAdapter reads.
			String headLocalString = AppConfig.avatarDirPath + activity.account + headTail;
			activity.imageLoader.displayImage(activity.headImage, headLocalString);

			if(activity.babyHeadUrls.size() == 0){
				activity.onLoginSuccess();
			}else {
				activity.downloadBabyHeads();
			}

			Log2.logDebug("------同步用户头像成功--------------");

		}else if (msg.what == 1) {
			activity.onLoginSuccess();
			Log2.logDebug("------同步用户头像失败--------------");
		}
	}
}
