/*
 * Checked-change listener for each button in MyRadioGroup that keeps a single button checked by
 * unchecking the previously checked id before recording the new one.
 */
package com.solraren.babyplan.ui.vaccinationrecord;

import android.widget.CompoundButton;

class CheckedStateTracker implements CompoundButton.OnCheckedChangeListener {
    final MyRadioGroup group;

    CheckedStateTracker(MyRadioGroup group) {
        this.group = group;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking the old button fires this listener again; the flag makes that nested call do
        // nothing.
        if (!group.mProtectFromCheckedChange) {
            group.mProtectFromCheckedChange = true;
            if (group.mCheckedId != -1) {
                group.setCheckedStateForView(
                        group.mCheckedId, false);
            }
            group.mProtectFromCheckedChange = false;
            int id = buttonView.getId();
            group.setCheckedId(id);
        }
    }
}
