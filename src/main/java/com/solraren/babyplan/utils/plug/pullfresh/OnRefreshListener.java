package com.solraren.babyplan.utils.plug.pullfresh;

/**
 * Called when the user has pulled a PullToRefreshLayout down far enough and let go; end it with
 * refreshFinish.
 */
public interface OnRefreshListener {

	void onRefresh(PullToRefreshLayout pullToRefreshLayout);
}
