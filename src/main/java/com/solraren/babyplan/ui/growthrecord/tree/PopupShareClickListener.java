/*
 * Click handler for the share row of the growth record popup. It reads the record and the image
 * URL through the popup's activity field.
 */
package com.solraren.babyplan.ui.growthrecord.tree;

import android.content.Intent;
import android.view.View;

import com.solraren.babyplan.utils.widget.ShareMainBoardActivity;

class PopupShareClickListener implements View.OnClickListener {
	final GrowthInfoPopupWindow popup;

	PopupShareClickListener(GrowthInfoPopupWindow growthInfoPopupWindow) {
		 popup = growthInfoPopupWindow;
	}

	/**
	 * Opens the share screen with the record's text and photo, then closes this popup.
	 */
	public void onClick(View view) {
		Intent intent = new Intent(popup.activity, ShareMainBoardActivity.class);
		// The title is the baby's name followed by a fixed suffix meaning growth record; a null
		// name turns into the text "null".
		intent.putExtra("title", popup.activity.record.getBabyName() + "的成长记录");
		intent.putExtra("content", popup.activity.record.getContent());
		intent.putExtra("imgurl", popup.activity.imgUrl);
		popup.activity.startActivity(intent);
		popup.dismiss();

	}
}
