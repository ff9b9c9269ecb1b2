package com.solraren.babyplan.utils.plug.swiperefreshandload;

/**
 * Called when a SwipeRefreshLayout was pulled down at the top; end it with setRefreshing(false).
 */
public interface OnRefreshListener {

	void onRefresh();
}
