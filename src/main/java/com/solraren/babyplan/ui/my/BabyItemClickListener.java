/*
 * Passes item clicks from MyBabyActivity's list straight to the activity's onBabyClick with the
 * same arguments.
 */
package com.solraren.babyplan.ui.my;

import android.view.View;
import android.widget.AdapterView;

class BabyItemClickListener implements AdapterView.OnItemClickListener {
    final MyBabyActivity activity;

    BabyItemClickListener(MyBabyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.onBabyClick(parent, view, position, id);
    }
}
