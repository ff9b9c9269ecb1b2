package com.solraren.babyplan.ui.growthrecord.tree;

/**
 * Holds the activity so its refresh layout can be finished whenever this runs.
 */
class GrowingDiaryRefresher implements Runnable {
	final GrowingDiaryActivity activity;

	GrowingDiaryRefresher(GrowingDiaryActivity growingDiaryActivity) {
		activity = growingDiaryActivity;
	}

	@Override
	public void run() {
		activity.refreshLayout.refreshFinish(0);
	}
}
