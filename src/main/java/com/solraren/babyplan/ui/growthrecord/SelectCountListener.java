/*
 * Shows the total picture count on the grid's select button: pictures already in
 * AppConfig.completedItems plus the current selection, e.g. 2 kept and 3 new shows 5.
 */
package com.solraren.babyplan.ui.growthrecord;

import com.solraren.babyplan.ui.adapter.SelectionListener;
import com.solraren.babyplan.utils.common.AppConfig;

class SelectCountListener implements SelectionListener {
    final PhotoGridActivity activity;
	SelectCountListener(PhotoGridActivity activity) { 
		this.activity = activity;
	}

	@Override
    public void onSelectedCountChanged(int selectedCount) {
        activity.selectButton.setText("已选择(" + (AppConfig.completedItems.size() + selectedCount)+") 张图片");
    }

}
