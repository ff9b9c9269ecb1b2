/*
 * Listens for "action.Reply", the same action string SendReplyCallback broadcasts after a
 * successful reply, and reloads the reply list from the start with anchor "0" and mode 0. It also
 * sets a result whose "state" extra is 3. The result code depends on replyType: 10010 for "bbs",
 * 10086 for "main", and no result for any other value.
 */
package com.solraren.babyplan.ui.bbs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 广播接收者
 */
class ReplyBroadcastReceiver extends BroadcastReceiver {
    final ArticleReplyActivity activity;

    ReplyBroadcastReceiver(ArticleReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action are ignored.
        if (intent.getAction().equals("action.Reply")) {
            activity.requestReplyPage("14376898765", activity.talkEntity.getFirst(), "0", 0, "1");
            if (activity.replyType.equals("bbs")) {
                Intent dataIntent = new Intent();
                dataIntent.putExtra("state", 3);
                activity.setResult(10010, dataIntent);
            } else if (activity.replyType.equals("main")) {
                Intent dataIntent = new Intent();
                dataIntent.putExtra("state", 3);
                activity.setResult(10086, dataIntent);
            }
        }
    }
}
