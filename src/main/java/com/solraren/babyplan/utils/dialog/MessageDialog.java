/*
 * Two-button message dialog on a transparent full-screen theme. initViews finds the title, message
 * and button views after BaseLayoutDialog sets the dialog_msg layout, and the setters write into
 * them.
 */
package com.solraren.babyplan.utils.dialog;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solraren.babyplan.R;

/**
 * 消息弹窗
 */
public class MessageDialog extends BaseLayoutDialog {

    private TextView titleText, messageText;
    private Button positiveButton, negativeButton;

    public MessageDialog(Context context) {
        super(context, R.style.Dialog_Fullscreen_Transparent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_msg;
    }

    /**
     * The view fields are filled in onCreate, so call these setters after the dialog is created or
     * shown, or they hit null fields.
     */
    public void setPositiveClickListener(View.OnClickListener listener){
        positiveButton.setOnClickListener(listener);
    }

    public void setNegativeClickListener(View.OnClickListener listener){
        negativeButton.setOnClickListener(listener);
    }

    public void setContent(String title, String msg, String positiveText, String negTtext) {
        titleText.setText(title);
        // The message is parsed as HTML, and LinkMovementMethod makes its links tappable.
        messageText.setText(Html.fromHtml(msg));
        messageText.setMovementMethod(LinkMovementMethod.getInstance());
        positiveButton.setText(positiveText);
        negativeButton.setText(negTtext);
    }

    @Override
    public void initViews() {
        titleText = (TextView) findViewById(R.id.tishi_title);
        messageText = (TextView) findViewById(R.id.tishimessage);
        positiveButton = (Button) findViewById(R.id.positiveButton);
        negativeButton = (Button) findViewById(R.id.negativeButton);
    }
}
