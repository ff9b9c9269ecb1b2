package com.solraren.babyplan.ui.growthrecord.tree;

import android.content.Intent;
import android.view.View;

import com.solraren.babyplan.ui.growthrecord.GrowthRecordItemPhotoView;

/**
 * Opens the record's photos full screen at the first one; the viewer reads the record and the
 * page from the application's values "entity11" and "clickID".
 */
class PhotoClickListener implements View.OnClickListener {
	final GrowthInfoActivity activity;

	PhotoClickListener(GrowthInfoActivity growthInfoActivity) {
		activity = growthInfoActivity;
	}

	public void onClick(View view) {
		activity.application.addValue("entity11", activity.record);
		activity.application.addValue("clickID", 0);
		activity.startActivity(new Intent(activity, GrowthRecordItemPhotoView.class));
	}
}
