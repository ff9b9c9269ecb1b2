/*
 * Opens the detail screen for a tapped diary entry: the entity at the clicked position is stored
 * under "GROWTHITEM", which GrowthInfoActivity reads in its init, and that screen starts with
 * request code 101.
 */
package com.solraren.babyplan.ui.growthrecord.tree;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class DiaryItemClickListener implements AdapterView.OnItemClickListener {
    final GrowingDiaryActivity activity;

    DiaryItemClickListener(GrowingDiaryActivity act) {
        this.activity = act;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        activity.application.addValue("GROWTHITEM", activity.entities.get(position));
        Intent intent = new Intent(activity, GrowthInfoActivity.class);
        activity.startActivityForResult(intent, 101);
    }


}
