/*
 * Forwards each grid click on the write screen, arguments unchanged, to onGridItemClick, which
 * decides between adding a picture and opening the viewer.
 */
package com.solraren.babyplan.ui.growthrecord;

import android.view.View;
import android.widget.AdapterView;

class WriteItemClickListener implements AdapterView.OnItemClickListener {
    final WriteGrowthRecordActivity activity;
    WriteItemClickListener(WriteGrowthRecordActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onItemClick(AdapterView<?> view, View item, int position, long rowid) {
        activity.onGridItemClick(view, item, position, rowid);
    }

}
