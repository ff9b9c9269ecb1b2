/*
 * Send button of the reply dialog. It reads the typed text, trims it, and refuses empty input with
 * a notice toast while keeping the dialog open. Otherwise it calls submitReply with an empty first
 * argument, the stored content, replyTo, the trimmed text, replyId and the list position, then
 * cancels the dialog.
 */
package com.solraren.babyplan.ui.bbs;

import android.app.AlertDialog;
import android.view.View;

import com.solraren.babyplan.utils.plug.toast.ToastType;
import com.solraren.babyplan.utils.widget.ContainsEmojiEditText;

/**
 * 提交回复
 */
class ReplySubmitListener implements View.OnClickListener {
    final ArticleReplyActivity activity;

    private final ContainsEmojiEditText textInput;
    private final String content;
    private final String replyTo;
    private final String replyId;
    private final int position;
    private final AlertDialog dialog;

    ReplySubmitListener(ArticleReplyActivity activity, ContainsEmojiEditText textInput, String content, String replyTo, String replyId, int position, AlertDialog dialog) {
        this.activity = activity;
        this.textInput = textInput;
        this.content = content;
        this.replyTo = replyTo;
        this.replyId = replyId;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String reply = textInput.getText().toString().trim();
        // Example: "   " trims to "" and triggers the toast; "  hi " is sent as "hi".
        if (reply.equals("")) {
            activity.showToast("请填写评论~", ToastType.NOTICE);
        } else {
            activity.submitReply("", content, replyTo, reply, replyId, position);
            dialog.cancel();
        }
    }
}
