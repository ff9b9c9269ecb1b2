/*
 * Undoes any edit whose inserted text contains emoji by putting back the text captured just before
 * the change. It coordinates with ContainsEmojiEditText through that view's resetText flag and
 * inputAfterText snapshot.
 */
package com.solraren.babyplan.utils.widget;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;

class EmojiTextWatcher implements TextWatcher{
    final ContainsEmojiEditText editText;
    EmojiTextWatcher(ContainsEmojiEditText editText){
        super();
        this.editText = editText;
    }
    @Override
    public void beforeTextChanged( CharSequence s, int start, int count, int after ){
        // Takes a snapshot of the pre-edit text unless a restore is in progress, so the restore
        // itself never overwrites the snapshot.
        if (!this.editText.resetText) {
            this.editText.inputAfterText = s.toString();
        }
    }
    @Override
    public void onTextChanged( CharSequence s, int start, int before, int count ){
        if (!this.editText.resetText) {
            if (count >= 2) {//表情符号的字符长度最小为2
                CharSequence input = s.subSequence(start, start + count);
                if (ContainsEmojiEditText.containsEmoji(input.toString())) {
                    // The flag is set before setText so that the callbacks setText fires skip the
                    // snapshot and reach the else branch below, which clears the flag again.
                    this.editText.resetText = true;
                    this.editText.setText(this.editText.inputAfterText);
                    CharSequence text = this.editText.getText();
                    if (text instanceof Spannable) {
                        Spannable spanText = (Spannable) text;
                        // Puts the caret at the end of the restored text.
                        Selection.setSelection(spanText, text.length());
                    }
                }
            }
        } else{
            this.editText.resetText = false;
        }
    }
    @Override
    public void afterTextChanged( Editable s ){

    }
}
