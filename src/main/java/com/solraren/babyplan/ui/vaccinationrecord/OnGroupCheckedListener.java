/*
 * Callback receiving a MyRadioGroup and the id reported as checked.
 */
package com.solraren.babyplan.ui.vaccinationrecord;

public interface OnGroupCheckedListener {
    public void onCheckedChanged(MyRadioGroup group, int checkedId);
}
