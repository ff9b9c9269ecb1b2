/*
 * Passes each item click unchanged to SelectPhotoActivity.onItemClick, so the selection logic
 * stays in that activity.
 */
package com.solraren.babyplan.ui.growthrecord;

import android.view.View;
import android.widget.AdapterView;

class SelectPhotoItemClickListener implements AdapterView.OnItemClickListener {
	final SelectPhotoActivity activity;
	
	SelectPhotoItemClickListener(SelectPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
		activity.onItemClick(parent, itemView, position, id);
	}

}
