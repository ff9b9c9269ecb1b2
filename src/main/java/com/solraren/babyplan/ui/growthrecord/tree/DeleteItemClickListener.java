/*
 * Confirms a delete. It stores the entity in the shared application under "deleteitem", sets
 * result code 101 for the caller, closes the dialog and finishes the activity.
 */
package com.solraren.babyplan.ui.growthrecord.tree;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.solraren.babyplan.ui.entity.GrowthRecordEntity;

class DeleteItemClickListener implements View.OnClickListener {
	final GrowthInfoActivity activity;
	private final GrowthRecordEntity entity;
	private final Dialog dialog;

	DeleteItemClickListener(GrowthInfoActivity growthInfoActivity, GrowthRecordEntity entity, Dialog dialog) {
		activity = growthInfoActivity;
		this.entity = entity;
		this.dialog = dialog;
	}

	public void onClick(View view) {
		Intent intent = new Intent();
		// The intent carries no extras, so the deleted entity reaches the next screen only through
		// the application's value store under "deleteitem".
		activity.application.addValue("deleteitem", entity);
		activity.setResult(101, intent);
		dialog.dismiss();
		activity.finish();
	}

}
