/*
 * Keeps a clear icon in the right compound-drawable slot only while the field has text. A text
 * watcher shows or hides the icon, and a tap released over that slot empties the field, which then
 * hides the icon.
 */
package com.solraren.babyplan.utils.plug.sort;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 带清除按钮的输入框：shows a clear icon at the right end while there is text; tapping the icon
 * empties the field.
 */
public class ClearEditText extends EditText {

	private Drawable clearDrawable;

	public ClearEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Index 2 is the right drawable, so one set in layout XML is used; otherwise a platform
		// icon is used.
		clearDrawable = getCompoundDrawables()[2];
		if (clearDrawable == null) {
			clearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
		}
		int size = (int) getTextSize();
		// setCompoundDrawables draws with the bounds as set, so the icon is sized here to a square
		// the size of the text.
		clearDrawable.setBounds(0, 0, size, size);
		showClearIcon(false);
		addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				showClearIcon(s.length() > 0);
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	private void showClearIcon(boolean visible) {
		Drawable[] drawables = getCompoundDrawables();
		setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The hit zone is the strip between the icon's left edge and the right padding. For
		// example, width 300, padding 10 and a total right padding of 40 give x between 260 and
		// 290.
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
				&& event.getX() > getWidth() - getTotalPaddingRight()
				&& event.getX() < getWidth() - getPaddingRight()) {
			// Emptying the text fires the watcher, which removes the icon.
			setText("");
		}
		return super.onTouchEvent(event);
	}
}
