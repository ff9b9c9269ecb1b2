/*
 * Clamps a numeric input field on the add screen to an upper bound, checking only when both bounds
 * differ from -1. A value above maxValue is replaced with maxValue. afterTextChanged also shows a
 * toast built from label, the maximum and unit.
 */
package com.solraren.babyplan.ui.growthrecord.heightweight;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

class RangeTextWatcher implements TextWatcher {
    final AddHWActivity activity;
    private final EditText editText;
    private final String label;
    private final int maxValue;
    private final int minValue;
    private final String unit;

    RangeTextWatcher(AddHWActivity addHWActivity, int i, int i2, EditText editText, String str, String str2) {
        this.activity = addHWActivity;
        this.minValue = i;
        this.maxValue = i2;
        this.editText = editText;
        this.label = str;
        this.unit = str2;
    }

    public void afterTextChanged(Editable editable) {
        if (editable != null && !editable.equals("") && this.minValue != -1 && this.maxValue != -1) {
            int i = 0;
            try {
                // Text that is not an integer, such as "7.5" or an empty field, counts as 0 and so
                // never exceeds the maximum.
                i = Integer.parseInt(editable.toString());
            } catch (NumberFormatException e) {
            }
            if (i > this.maxValue) {
                Toast.makeText(this.activity.getBaseContext(), new StringBuilder(String.valueOf(this.label)).append("最大不能超过").append(this.maxValue).append(this.unit).toString(), 0).show();
                // Setting the text fires the watcher again, but the new value equals maxValue, so
                // no further clamp follows.
                this.editText.setText(String.valueOf(this.maxValue));
            }
        }
    }

    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // The value is checked here only when the change starts past index 1. With a max of 120,
        // typing a fourth digit into "120" to get "1205" resets the field to 120.
        if (i > 1 && this.minValue != -1 && this.maxValue != -1) {
            int parseInt;
            try {
                parseInt = Integer.parseInt(charSequence.toString());
            } catch (NumberFormatException e) {
                return;
            }
            if (parseInt > this.maxValue) {
                this.editText.setText(String.valueOf(this.maxValue));
            } else if (parseInt < this.minValue) {
                String.valueOf(this.minValue);
            }
        }
    }
}
