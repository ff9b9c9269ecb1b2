package com.solraren.babyplan.ui.growthrecord;

import android.support.v4.view.db;

/**
 * Copies the position passed to a(int) into activity.index; the other callbacks do nothing.
 */
class PhotoViewPageListener implements db {
	final PhotoViewActivity activity;
	PhotoViewPageListener(PhotoViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(int pos) {
		activity.index = pos;

    }

	@Override
	public void a(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void b(int state) {
		
	}

}
