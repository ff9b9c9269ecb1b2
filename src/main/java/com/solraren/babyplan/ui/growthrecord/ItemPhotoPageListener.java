package com.solraren.babyplan.ui.growthrecord;

import android.support.v4.view.db;

/**
 * Keeps view.currentIndex at the position passed to a(int); SaveBitmapThread reads it to pick the
 * file name.
 */
class ItemPhotoPageListener implements db {
	final GrowthRecordItemPhotoView view;

    ItemPhotoPageListener(GrowthRecordItemPhotoView view) {
		this.view = view;
	}

	@Override
	public void a(int position) {
		view.currentIndex = position;
	}

	@Override
	public void a(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void b(int state) {
		
	}

}
