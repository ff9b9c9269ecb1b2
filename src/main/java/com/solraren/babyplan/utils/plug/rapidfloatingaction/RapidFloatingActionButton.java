package com.solraren.babyplan.utils.plug.rapidfloatingaction;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 悬浮按钮：a round button with a plus, which turns into a cross while its menu is open.
 */
public class RapidFloatingActionButton extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private boolean expanded = false;

	public RapidFloatingActionButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
	}

	void setExpanded(boolean expanded) {
		this.expanded = expanded;
		invalidate();
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		float radius = Math.min(cx, cy);
		paint.setColor(isPressed() ? Color.rgb(0x07, 0x84, 0xba) : Color.rgb(0x09, 0xa5, 0xe9));
		canvas.drawCircle(cx, cy, radius, paint);
		paint.setColor(Color.WHITE);
		paint.setStrokeWidth(radius / 8);
		canvas.save();
		canvas.rotate(expanded ? 45 : 0, cx, cy);
		canvas.drawLine(cx - radius / 2, cy, cx + radius / 2, cy, paint);
		canvas.drawLine(cx, cy - radius / 2, cx, cy + radius / 2, paint);
		canvas.restore();
	}
}
