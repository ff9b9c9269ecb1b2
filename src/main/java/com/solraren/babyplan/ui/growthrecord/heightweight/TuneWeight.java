/*
 * Draws a horizontal ruler centred on the current value and lets the user drag it. onTouchEvent
 * turns pixel drag into whole ticks, setValue clamps the value and reports each change to the
 * handler, and onDraw redraws the visible ticks around the value, shifted by the drag that has not
 * yet made a full tick.
 */
package com.solraren.babyplan.ui.growthrecord.heightweight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

/**
 * 刻度尺：左右拖动选择数值，每一小格为0.1。
 * The value is kept in tenths from 0 to maxValue. Each change is posted to the handler as a
 * Message whose obj is the value as text, e.g. 35 becomes "3.5".
 */
public class TuneWeight extends View {

	private Handler handler;
	// 最大值(0.1为单位)
	private int maxValue;
	// 当前值(0.1为单位)
	private int value;

	private float density;
	// 每一小格的宽度(像素)
	private float tickSpace;
	private float lastX;
	// 拖动中不足一格的距离
	private float offset;

	private Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public TuneWeight(Context context, Handler handler, int maxValue) {
		this(context, handler, maxValue, 0);
	}

	TuneWeight(Context context, Handler handler, int maxValue, int value) {
		super(context);
		this.handler = handler;
		this.maxValue = maxValue;
		this.value = value;
		density = context.getResources().getDisplayMetrics().density;
		// Ticks are 8 dp apart, and the same spacing turns drag pixels into steps in onTouchEvent.
		tickSpace = 8 * density;
		linePaint.setColor(Color.GRAY);
		linePaint.setStrokeWidth(density);
		textPaint.setColor(Color.GRAY);
		textPaint.setTextSize(12 * density);
		textPaint.setTextAlign(Paint.Align.CENTER);
		markPaint.setColor(Color.parseColor("#09a5e9"));
		markPaint.setStrokeWidth(2 * density);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = (int) (60 * density);
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
			height = MeasureSpec.getSize(heightMeasureSpec);
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float centerX = getWidth() / 2f;
		int height = getHeight();
		// 从屏幕左边到右边可见的刻度
		int half = (int) (centerX / tickSpace) + 1;
		// half reaches from the centre to the edge plus one tick, so the edge ticks are still
		// drawn while shifted. For example, a width of 400 px with 16 px ticks gives half = 13.
		// Indexes outside 0..maxValue are skipped.
		for (int i = value - half; i <= value + half; i++) {
			if (i < 0 || i > maxValue) {
				continue;
			}
			// Each tick sits at its distance from value in ticks, plus the leftover offset, so the
			// ruler follows the finger between steps.
			float x = centerX + (i - value) * tickSpace + offset;
			// Every tenth tick is one whole unit, so it is long and labelled i / 10. Every fifth
			// tick is medium, and the rest are short.
			if (i % 10 == 0) {
				canvas.drawLine(x, 0, x, height / 2f, linePaint);
				canvas.drawText(String.valueOf(i / 10), x, height * 3 / 4f, textPaint);
			} else if (i % 5 == 0) {
				canvas.drawLine(x, 0, x, height / 3f, linePaint);
			} else {
				canvas.drawLine(x, 0, x, height / 4f, linePaint);
			}
		}
		// 中间的指示线
		canvas.drawLine(centerX, 0, centerX, height / 2f, markPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX();
			offset = 0;
			return true;
		case MotionEvent.ACTION_MOVE:
			// offset gathers drag not yet turned into steps. For example, with 16 px ticks and
			// offset -40, steps is 2, offset becomes -8 and the value rises by 2. The cast
			// truncates toward zero, so less than one tick stays in offset.
			offset += event.getX() - lastX;
			lastX = event.getX();
			// 向左拖动数值变大
			int steps = (int) (-offset / tickSpace);
			if (steps != 0) {
				offset += steps * tickSpace;
				setValue(value + steps);
			}
			invalidate();
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Releasing drops the leftover part, so the ticks snap back to whole positions under
			// the centre line.
			offset = 0;
			invalidate();
			return true;
		}
		return super.onTouchEvent(event);
	}

	private void setValue(int newValue) {
		// The value is clamped to 0..maxValue. If clamping leaves it unchanged, no message is
		// sent, so dragging past either end reports nothing.
		newValue = Math.max(0, Math.min(maxValue, newValue));
		if (newValue == value) {
			return;
		}
		value = newValue;
		Message message = handler.obtainMessage();
		// Tenths become text: 123 gives "12.3" and 40 gives "4.0".
		message.obj = value / 10 + "." + value % 10;
		handler.sendMessage(message);
	}
}
