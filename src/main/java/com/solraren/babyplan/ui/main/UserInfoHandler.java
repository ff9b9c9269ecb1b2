/*
 * Dispatches on msg.what, and only 0 is handled. It requests the topic list with action "1009",
 * using the user's second id when logged in and the fixed id "10086" otherwise.
 */
package com.solraren.babyplan.ui.main;

import android.os.Handler;
import android.os.Message;

class UserInfoHandler extends Handler {

    final MainActivity activity;

    UserInfoHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            // 请求帖子列表
            case 0:
                if (activity.loggedIn) {
                    activity.requestTopicAction("1009", activity.application.getUserId_2(), "{}");
                } else {
                    activity.requestTopicAction("1009", "10086", "{}");
                }
                break;

            // All other what values are ignored.
            default:
                break;
        }

    }
}
