/*
 * Holds one row's alias name and, on click, asks ReserveInfoActivity to look that alias up and
 * open its vaccine details.
 */
package com.solraren.babyplan.ui.reserveinfo;

import android.view.View;

class VaccineClickListener implements View.OnClickListener {

    private final String alias;
    final ReserveInfoActivity activity;

    VaccineClickListener(ReserveInfoActivity pInfoActivity, String aliasName) {
        activity = pInfoActivity;
        alias = aliasName;
    }

    @Override
    public void onClick(View v) {
        activity.showVaccineInfo(alias);
    }
}
