/*
 * Passes each grid item click, with all arguments unchanged, to the photo-grid activity's own
 * onItemClick, so the selection handling lives in that activity.
 */
package com.solraren.babyplan.ui.growthrecord;

import android.view.View;
import android.widget.AdapterView;

class PhotoGridItemClickListener implements AdapterView.OnItemClickListener {
    final PhotoGridActivity activity;
	PhotoGridItemClickListener(PhotoGridActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        activity.onItemClick(parent, itemView, position, id);
    }
}
