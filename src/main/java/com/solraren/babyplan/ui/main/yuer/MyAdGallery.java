package com.solraren.babyplan.ui.main.yuer;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * 广告画廊：GalleryTimerTask 经 handler 让它前进一格。
 */
public class MyAdGallery extends Gallery {

	Handler handler = new GalleryHandler(this);

	public MyAdGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
