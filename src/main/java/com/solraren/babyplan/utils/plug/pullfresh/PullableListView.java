package com.solraren.babyplan.utils.plug.pullfresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 上拉加载更多的列表：while load-more is on, a footer ends the list; scrolling to it (with auto
 * load) or tapping it calls OnLoadListener.onLoadMore once, until finishLoading.
 */
public class PullableListView extends ListView implements AbsListView.OnScrollListener {

	private final TextView footerText;
	private OnLoadListener loadListener;
	private boolean canLoadMore = true;
	private boolean autoLoad = true;
	private boolean loading = false;

	public PullableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		int padding = (int) (12 * getResources().getDisplayMetrics().density);
		LinearLayout footer = new LinearLayout(context);
		footerText = new TextView(context);
		footerText.setGravity(Gravity.CENTER);
		footerText.setTextColor(Color.GRAY);
		footerText.setPadding(0, padding, 0, padding);
		footerText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoading();
			}
		});
		footer.addView(footerText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		// Not an item: item clicks keep the adapter's positions.
		addFooterView(footer, null, false);
		setOnScrollListener(this);
		updateFooter();
	}

	public void setCanLoadMore(boolean canLoadMore) {
		this.canLoadMore = canLoadMore;
		updateFooter();
	}

	public void setAutoLoad(boolean autoLoad) {
		this.autoLoad = autoLoad;
		updateFooter();
	}

	public void setOnLoadListener(OnLoadListener listener) {
		this.loadListener = listener;
	}

	public void finishLoading() {
		loading = false;
		updateFooter();
	}

	private void updateFooter() {
		footerText.setVisibility(canLoadMore ? View.VISIBLE : View.GONE);
		footerText.setText(loading ? "正在加载..." : (autoLoad ? "上拉加载更多" : "点击加载更多"));
	}

	private void startLoading() {
		// Nothing is asked for before the first page is there.
		if (!canLoadMore || loading || loadListener == null || getAdapter() == null
				|| getAdapter().getCount() - getHeaderViewsCount() - getFooterViewsCount() <= 0) {
			return;
		}
		loading = true;
		updateFooter();
		loadListener.onLoadMore(this);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Only a scroll by the user loads by itself, so a short list does not keep asking.
		if (autoLoad && scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
			startLoading();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
