package com.solraren.babyplan.utils.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 多行文字超出 setMaxLines 的行数时以 setEllipsize 给出的方式（如 END 的 "…"）截断。
 * TextView 本身已按这两个设置截断多行文字，这里不再另加处理。
 */
public class EllipsizingTextView extends TextView {

	public EllipsizingTextView(Context context) {
		super(context);
	}

	public EllipsizingTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
