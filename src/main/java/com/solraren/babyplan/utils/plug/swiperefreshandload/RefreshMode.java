package com.solraren.babyplan.utils.plug.swiperefreshandload;

/**
 * Which pulls a SwipeRefreshLayout answers: down at the top (refresh), up at the bottom (load
 * more), or both.
 */
public enum RefreshMode {
	PULL_FROM_START, PULL_FROM_END, BOTH
}
