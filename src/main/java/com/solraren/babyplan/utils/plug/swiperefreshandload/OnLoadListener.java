package com.solraren.babyplan.utils.plug.swiperefreshandload;

/**
 * Called when a SwipeRefreshLayout was pulled up at the bottom; end it with setLoading(false).
 */
public interface OnLoadListener {

	void onLoadMore();
}
