/*
 * Builds a system Toast with a ToastStyle's duration and tints the toast's background with the
 * style's color. It then wraps the toast so callers can only change its gravity and show it.
 * Several constant names point to the same ToastStyle instance, so, for example, ALERT and WARNING
 * are identical.
 */
package com.solraren.babyplan.utils.plug.toast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.Toast;

/**
 * 带样式的提示，底层是系统 Toast
 */
public class ToastType {

	public static final ToastStyle ERROR = Style.ERROR;
	public static final ToastStyle WARNING = Style.WARNING;
	public static final ToastStyle warning = Style.WARNING;
	public static final ToastStyle ALERT = Style.WARNING;
	public static final ToastStyle SUCCESS = ToastStyle.SUCCESS;
	public static final ToastStyle RESULT = ToastStyle.SUCCESS;
	public static final ToastStyle INFO = ToastStyle.INFO;
	public static final ToastStyle NOTICE = ToastStyle.INFO;
	public static final ToastStyle NORMAL = new ToastStyle(Color.parseColor("#666666"), Toast.LENGTH_SHORT);
	public static final ToastStyle CANCEL = NORMAL;

	private final Toast toast;

	private ToastType(Toast toast) {
		this.toast = toast;
	}

	public static ToastType makeText(Context context, String text, ToastStyle style) {
		Toast toast = Toast.makeText(context, text, style.duration);
		View view = toast.getView();
		// When the toast has no view, or its view has no background, the toast is shown without
		// the tint.
		if (view != null && view.getBackground() != null) {
			// mutate() gives this toast's background its own drawable state, so the color filter
			// does not spread to other views that share the same drawable.
			view.getBackground().mutate().setColorFilter(style.backgroundColor, PorterDuff.Mode.SRC_IN);
		}
		return new ToastType(toast);
	}

	public void setGravity(int gravity) {
		// Passes the current offsets back in, so only the gravity changes.
		toast.setGravity(gravity, toast.getXOffset(), toast.getYOffset());
	}

	public void show() {
		toast.show();
	}
}
