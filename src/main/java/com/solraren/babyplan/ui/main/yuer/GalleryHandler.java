package com.solraren.babyplan.ui.main.yuer;

import android.os.Handler;
import android.os.Message;

class GalleryHandler extends Handler {
	final MyAdGallery gallery;
	
	GalleryHandler(MyAdGallery myAdGallery)
	{
		super();
		this.gallery = myAdGallery; }
	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		// Fakes a one-pixel scroll and key code 22 (DPAD right) to step the gallery forward.
		this.gallery.onScroll(null, null, 1.0F, 0.0F);
		gallery.onKeyDown(22, null);
	}
}
