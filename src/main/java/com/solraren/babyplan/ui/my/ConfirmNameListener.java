/*
 * Handles the confirm button of an InputDialog in MyBabyInfoActivity: it copies the typed name
 * into the display TextView and closes the dialog. Nothing is validated or sent here, so an empty
 * input leaves the display empty.
 */
package com.solraren.babyplan.ui.my;

import android.view.View;
import android.widget.TextView;

import com.solraren.babyplan.utils.widget.ContainsEmojiEditText;

class ConfirmNameListener implements View.OnClickListener {
    final MyBabyInfoActivity activity;
    private final ContainsEmojiEditText input;
    private final TextView display;
    private final InputDialog popup;

    ConfirmNameListener(MyBabyInfoActivity activity, ContainsEmojiEditText input,
                        TextView display, InputDialog popup) {
        this.activity = activity;
        this.input = input;
        this.display = display;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // The text is copied exactly as typed, without trimming.
        String inputname = input.getText().toString();
        display.setText(inputname);
        popup.dismiss();
    }
}
