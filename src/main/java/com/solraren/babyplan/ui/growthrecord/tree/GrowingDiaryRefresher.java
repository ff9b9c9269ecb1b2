package com.solraren.babyplan.ui.growthrecord.tree;

import com.solraren.babyplan.ui.entity.GrowthRecordEntity;

/**
 * Asks for the entries newer than the first one shown (direction "0" puts them at the top); the
 * answer closes the refresh layout.
 */
class GrowingDiaryRefresher implements Runnable {
	final GrowingDiaryActivity activity;

	GrowingDiaryRefresher(GrowingDiaryActivity growingDiaryActivity) {
		activity = growingDiaryActivity;
	}

	@Override
	public void run() {
		String newest = activity.entities.isEmpty() ? "0" : ((GrowthRecordEntity) activity.entities.get(0)).getStepId();
		activity.requestGrowthRecords(activity.application.getUserId_2(), (String) activity.application.getBabyNums().get(activity.babyIndex), "1", newest, "0", 10, false);
	}
}
