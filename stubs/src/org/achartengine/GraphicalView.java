/*
 * Stand-in for the AChartEngine chart view: a View that draws its line chart over its whole area
 * and remembers where it was last touched, so a click listener can ask which point was tapped.
 */
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

public class GraphicalView extends View {

	private final org.achartengine.a.c chart;
	private boolean touched;
	private float touchX;
	private float touchY;

	public GraphicalView(Context context, org.achartengine.a.c chart) {
		super(context);
		this.chart = chart;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		chart.draw(canvas, 0, 0, getWidth(), getHeight());
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			touched = true;
			touchX = event.getX();
			touchY = event.getY();
		}
		return super.onTouchEvent(event);
	}

	/** The point under the last touch, or null when no touch picked a point. */
	public org.achartengine.b.b getCurrentSeriesAndPoint() {
		if (!touched) {
			return null;
		}
		return chart.getSeriesAndPointForScreenCoordinate(touchX, touchY);
	}
}
