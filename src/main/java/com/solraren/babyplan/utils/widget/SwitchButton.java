/*
 * A View that keeps its on/off state in mSwitchOn and redraws from that state alone. Only a click
 * notifies the listener.
 */
package com.solraren.babyplan.utils.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关按钮：点击切换开/关并通知 OnSwitchChangeListener。画一个圆角底条（开为绿色，关为灰色）
 * 和一个白色圆形滑块（开在右，关在左）。
 */
public class SwitchButton extends View implements View.OnClickListener {

	private boolean mSwitchOn;
	private OnSwitchChangeListener listener;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();

	public SwitchButton(Context context) {
		super(context);
		// The view registers itself as its own click listener, so a later setOnClickListener call
		// from outside replaces the toggle behavior.
		setOnClickListener(this);
	}

	public SwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(this);
	}

	/**
	 * 只改变显示的状态，不通知监听者
	 */
	public void setmSwitchOn(boolean switchOn) {
		mSwitchOn = switchOn;
		invalidate();
	}

	public void setOnChangeListener(OnSwitchChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// The state is flipped before the callback, so the listener receives the new value.
		setmSwitchOn(!mSwitchOn);
		if (listener != null) {
			listener.onCheckedChanged(this, mSwitchOn);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float width = getWidth();
		float height = getHeight();
		// Half the height gives fully round ends, so the track is a pill shape.
		float radius = height / 2f;
		rect.set(0, 0, width, height);
		paint.setColor(mSwitchOn ? Color.parseColor("#4CD964") : Color.parseColor("#CCCCCC"));
		canvas.drawRoundRect(rect, radius, radius, paint);

		// The thumb is inset by a fifteenth of the height; for example, a height of 30 px gives
		// radius 15, margin 2 and thumb radius 13.
		float margin = height / 15f;
		float thumbRadius = radius - margin;
		// The thumb's center sits one radius from the chosen end, so at 60x30 px it is at x = 45
		// when on and x = 15 when off.
		float cx = mSwitchOn ? width - radius : radius;
		paint.setColor(Color.WHITE);
		canvas.drawCircle(cx, radius, thumbRadius, paint);
	}
}
