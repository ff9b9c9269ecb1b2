/*
 * A Gallery that advances on its own only while it is attached to a window. Attaching starts a
 * daemon timer that fires every switchTime milliseconds, and detaching cancels it. The timer task
 * moves the gallery through handler, so the move runs on the handler's thread.
 */
package com.solraren.babyplan.ui.main.yuer;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.Gallery;

import java.util.Timer;

/**
 * 广告画廊：显示在窗口上时，GalleryTimerTask 每隔 switchTime 毫秒经 handler 让它前进一格。
 */
public class MyAdGallery extends Gallery {

	/** 切换间隔（毫秒） */
	private static final int switchTime = 4000;

	Handler handler = new GalleryHandler(this);

	private Timer timer;

	public MyAdGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 直接换到下一张，不做滑动动画
		setAnimationDuration(0);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// A new Timer is made on each attach, since a cancelled Timer cannot schedule again.
		timer = new Timer(true);
		timer.schedule(new GalleryTimerTask(this), switchTime, switchTime);
	}

	@Override
	protected void onDetachedFromWindow() {
		timer.cancel();
		super.onDetachedFromWindow();
	}
}
