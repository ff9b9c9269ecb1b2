/*
 * Tracks a vertical drag on its first child. Both onInterceptTouchEvent and onTouchEvent record
 * the down point. Once the drag passes the touch slop, startPulling decides whether it is a pull
 * down at the top or a pull up at the bottom. While pulling, pullDistance grows the edge bar. A
 * release past triggerDistance sets refreshing or loading and calls the matching listener, and the
 * bar then cycles colours until the flag is cleared.
 */
package com.solraren.babyplan.utils.plug.swiperefreshandload;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 下拉刷新、上拉加载布局：holds one scrolling view. Pulling down at its top refreshes, pulling up
 * at its bottom loads more; a coloured bar at the top or bottom edge grows with the pull and runs
 * through the four colours while refreshing or loading.
 */
public class SwipeRefreshLayout extends FrameLayout {

	private static final int NONE = 0;
	private static final int DOWN = 1;
	private static final int UP = 2;

	/**
	 * 80dp of pull after the slop triggers the action, and the same length fills the bar to full
	 * width.
	 */
	private final int triggerDistance;
	private final int barHeight;
	private final int touchSlop;
	private final Paint paint = new Paint();
	private int[] colors = { 0xff33b5e5, 0xff99cc00, 0xffffbb33, 0xffff4444 };
	private OnRefreshListener refreshListener;
	private OnLoadListener loadListener;
	private RefreshMode mode = RefreshMode.PULL_FROM_START;
	/**
	 * When false, a pull up only counts if the child can also scroll up, meaning its content is
	 * taller than the view.
	 */
	private boolean loadNoFull = false;
	private boolean refreshing = false;
	private boolean loading = false;
	/**
	 * Stays NONE until startPulling picks a direction, and is reset on each down and each release.
	 */
	private int pullDirection = NONE;
	private float downY;
	private float pullDistance;

	public SwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		triggerDistance = (int) (80 * density);
		barHeight = (int) (4 * density);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		setWillNotDraw(false);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.refreshListener = listener;
	}

	public void setOnLoadListener(OnLoadListener listener) {
		this.loadListener = listener;
	}

	/**
	 * The four colour resources the bar runs through.
	 */
	public void setColor(int colorRes1, int colorRes2, int colorRes3, int colorRes4) {
		// The arguments are resource ids, not colours; they are resolved to colour values here.
		colors = new int[] { getResources().getColor(colorRes1), getResources().getColor(colorRes2),
				getResources().getColor(colorRes3), getResources().getColor(colorRes4) };
	}

	public void setMode(RefreshMode mode) {
		this.mode = mode;
	}

	/**
	 * Whether pulling up loads more also when the content does not fill the layout.
	 */
	public void setLoadNoFull(boolean loadNoFull) {
		this.loadNoFull = loadNoFull;
	}

	public void setRefreshing(boolean refreshing) {
		this.refreshing = refreshing;
		invalidate();
	}

	public void setLoading(boolean loading) {
		this.loading = loading;
		invalidate();
	}

	private View getContent() {
		return getChildCount() > 0 ? getChildAt(0) : null;
	}

	private boolean startPulling(float y) {
		View content = getContent();
		// No new pull starts while one is running, when there is no child, or while refreshing or
		// loading.
		if (pullDirection == NONE && content != null && !refreshing && !loading) {
			// A pull down needs movement past the slop, a mode that allows it, and the child
			// already at its top.
			if (y - downY > touchSlop && mode != RefreshMode.PULL_FROM_END && !content.canScrollVertically(-1)) {
				pullDirection = DOWN;
			} else if (downY - y > touchSlop && mode != RefreshMode.PULL_FROM_START && !content.canScrollVertically(1)
					&& (loadNoFull || content.canScrollVertically(-1))) {
				pullDirection = UP;
			}
			if (pullDirection != NONE) {
				// Rebasing downY here makes pullDistance count from where the pull began, leaving
				// out the slop.
				downY = y;
			}
		}
		return pullDirection != NONE;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
			pullDirection = NONE;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			// Returning true takes the rest of the gesture from the child once a pull has started.
			return startPulling(event.getY());
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Runs when no child took the down event, so the start point is recorded here as well.
			downY = event.getY();
			pullDirection = NONE;
			break;
		case MotionEvent.ACTION_MOVE:
			if (startPulling(event.getY())) {
				pullDistance = Math.abs(event.getY() - downY);
				invalidate();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// A release short of triggerDistance only removes the bar.
			if (pullDistance >= triggerDistance) {
				if (pullDirection == DOWN) {
					setRefreshing(true);
					if (refreshListener != null) {
						refreshListener.onRefresh();
					}
				} else if (pullDirection == UP) {
					setLoading(true);
					if (loadListener != null) {
						loadListener.onLoadMore();
					}
				}
			}
			pullDirection = NONE;
			pullDistance = 0;
			invalidate();
			break;
		}
		return true;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		int width = getWidth();
		if (refreshing || loading) {
			// Moves on to the next colour every 150 ms.
			int colorIndex = (int) (System.currentTimeMillis() / 150 % colors.length);
			paint.setColor(colors[colorIndex]);
			// If both flags are set, the bar is drawn at the top.
			int top = refreshing ? 0 : getHeight() - barHeight;
			canvas.drawRect(0, top, width, top + barHeight, paint);
			// Schedules the next frame; the cycle stops once both flags are false, because nothing
			// posts it again.
			postInvalidateDelayed(150);
		} else if (pullDirection != NONE) {
			paint.setColor(colors[0]);
			// For example, width 1080, trigger 240 px and a pull of 120 px give a bar 540 px wide,
			// from 270 to 810; past the trigger it stays at full width.
			float barWidth = width * Math.min(1f, pullDistance / triggerDistance);
			int top = pullDirection == DOWN ? 0 : getHeight() - barHeight;
			canvas.drawRect((width - barWidth) / 2, top, (width + barWidth) / 2, top + barHeight, paint);
		}
	}
}
