/*
 * Pairs a background color with a Toast duration constant. ToastType.makeText reads both
 * package-private fields, using one to tint the toast and the other to time it.
 */
package com.solraren.babyplan.utils.plug.toast;

import android.graphics.Color;
import android.widget.Toast;

/**
 * 提示样式：背景颜色和显示时长
 */
public class ToastStyle {

	public static final ToastStyle INFO = new ToastStyle(Color.parseColor("#33B5E5"), Toast.LENGTH_SHORT);

	public static final ToastStyle SUCCESS = new ToastStyle(Color.parseColor("#99CC00"), Toast.LENGTH_SHORT);

	final int backgroundColor;

	final int duration;

	public ToastStyle(int backgroundColor, int duration) {
		this.backgroundColor = backgroundColor;
		this.duration = duration;
	}
}
