package com.solraren.babyplan.ui.main.yuer;

import java.util.TimerTask;

class GalleryTimerTask extends TimerTask {
	final MyAdGallery gallery;
	
	GalleryTimerTask(MyAdGallery myAdGallery)
	{
		super();
		this.gallery = myAdGallery; }
	@Override
	public void run() {
		// Runs on the timer thread and hands message 1 to the gallery's handler rather than
		// touching the view.
		this.gallery.handler.sendMessage(this.gallery.handler.obtainMessage(1));
	}
}
