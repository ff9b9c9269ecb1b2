/*
 * Splits its height into equal slots, one per label, and draws each label centred in its slot. A
 * touch maps its y to a slot and reports it through onLabelTouched, which subclasses override,
 * once per slot change. The bar is tinted, and the bound TextView shows the touched label until
 * release.
 */
package com.solraren.babyplan.utils.plug.sort;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 右侧字母索引栏：draws the labels A-Z and # from top to bottom, reports the label under the
 * finger and shows it in the bound TextView while touched.
 */
public class SideBar extends View {

	/**
	 * Protected so a subclass can swap in its own labels; the slot count and the touch mapping
	 * follow this array's length.
	 */
	protected String[] labels = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
			"M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };

	private OnLetterChangedListener letterListener;
	private TextView textView;
	/**
	 * -1 means no slot is touched; it is reset on release.
	 */
	private int touchedIndex = -1;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTextView(TextView textView) {
		this.textView = textView;
	}

	public void setOnTouchingLetterChangedListener(OnLetterChangedListener listener) {
		this.letterListener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float itemHeight = (float) getHeight() / labels.length;
		float maxSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
				getResources().getDisplayMetrics());
		for (int i = 0; i < labels.length; i++) {
			paint.setColor(i == touchedIndex ? Color.rgb(0x09, 0xa5, 0xe9) : Color.rgb(0x66, 0x66, 0x66));
			// The text takes 80% of the slot height, capped at 14sp.
			paint.setTextSize(Math.min(itemHeight * 0.8f, maxSize));
			float width = paint.measureText(labels[i]);
			// Long labels are shrunk to the bar's width.
			if (width > getWidth() && width > 0) {
				paint.setTextSize(paint.getTextSize() * getWidth() / width);
				width = paint.measureText(labels[i]);
			}
			float x = (getWidth() - width) / 2;
			// ascent() is negative, so this puts the text's middle on the slot's middle. For
			// example, slot height 20, ascent -15 and descent 4 put the baseline at 20 * i + 15.5.
			float y = itemHeight * i + (itemHeight - paint.ascent() - paint.descent()) / 2;
			canvas.drawText(labels[i], x, y, paint);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		int action = event.getAction();
		// For example, height 540 with 27 labels: y 45 gives 45 / 540 * 27 = 2.25, which is slot 2
		// ("C"). A y at or past the bottom gives an index of at least the label count, and the
		// check below ignores it.
		int index = (int) (event.getY() / getHeight() * labels.length);
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			touchedIndex = -1;
			setBackgroundColor(Color.TRANSPARENT);
			if (textView != null) {
				textView.setVisibility(View.INVISIBLE);
			}
		} else {
			setBackgroundColor(0x22000000);
			// Reports only when the finger enters a new slot, so moving within one slot fires
			// once.
			if (index >= 0 && index < labels.length && index != touchedIndex) {
				touchedIndex = index;
				onLabelTouched(index);
				if (textView != null) {
					textView.setText(labels[index]);
					textView.setVisibility(View.VISIBLE);
				}
			}
		}
		invalidate();
		// Claims every event, so the bar receives the whole gesture.
		return true;
	}

	/**
	 * Reports the touched label; subclasses report their own value for it.
	 */
	protected void onLabelTouched(int index) {
		if (letterListener != null) {
			letterListener.onLetterChanged(labels[index]);
		}
	}
}
