/*
 * Holds the error and warning styles; error toasts stay up for the long duration and warning
 * toasts for the short one.
 */
package com.solraren.babyplan.utils.plug.toast;

import android.graphics.Color;
import android.widget.Toast;

/**
 * 错误和警告两种提示样式
 */
public class Style {

	public static final ToastStyle ERROR = new ToastStyle(Color.parseColor("#FF4444"), Toast.LENGTH_LONG);

	public static final ToastStyle WARNING = new ToastStyle(Color.parseColor("#FFBB33"), Toast.LENGTH_SHORT);
}
