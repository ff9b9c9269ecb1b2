package com.solraren.babyplan.utils.plug.pullfresh;

/**
 * Called when a PullableListView wants its next page; end it with finishLoading. Implementers
 * override onLoadMore, or onLoad (the name MyNewsCollectActivity uses), which it calls.
 */
public interface OnLoadListener {

	default void onLoadMore(PullableListView pullableListView) {
		onLoad(pullableListView);
	}

	default void onLoad(PullableListView pullableListView) {
	}
}
