/*
 * An ImageView that clips its drawing to a rounded rectangle the size of the view. The corner
 * radii are read once from XML attributes and default to 5 dp. onDraw rebuilds the path on every
 * draw, so it picks up size changes.
 */
package com.solraren.babyplan.utils.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.solraren.babyplan.StyleableIds;

/**
 * 圆角图片：圆角的横向、纵向半径取自属性 roundWidth、roundHeight，默认 5dp
 */
public class RoundAngleImageView extends ImageView {

	private int roundWidth;
	private int roundHeight;
	private final Path path = new Path();
	private final RectF rect = new RectF();

	public RoundAngleImageView(Context context) {
		this(context, null);
	}

	public RoundAngleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// This is 5 dp in pixels; for example, it is 10 px at density 2.
		int defaultRadius = (int) (5 * context.getResources().getDisplayMetrics().density);
		TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.RoundAngleImageView);
		roundWidth = a.getDimensionPixelSize(StyleableIds.RoundAngleImageView_roundWidth, defaultRadius);
		roundHeight = a.getDimensionPixelSize(StyleableIds.RoundAngleImageView_roundHeight, defaultRadius);
		// recycle returns the TypedArray to its pool, so it must not be read after this line.
		a.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		rect.set(0, 0, getWidth(), getHeight());
		path.reset();
		path.addRoundRect(rect, roundWidth, roundHeight, Path.Direction.CW);
		// Saving and restoring the canvas keeps the clip limited to this view's own drawing.
		int saveCount = canvas.save();
		canvas.clipPath(path);
		super.onDraw(canvas);
		canvas.restoreToCount(saveCount);
	}
}
