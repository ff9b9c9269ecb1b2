/*
 * Runs after the load-more delay: when records are loaded it requests the next ten after the last
 * entity, using its step id as the start and direction "1" so they append; with none loaded it
 * only stops the loading footer.
 */
package com.solraren.babyplan.ui.growthrecord.tree;

import com.solraren.babyplan.ui.entity.GrowthRecordEntity;

class LoadMoreRunnable implements Runnable {
    final GrowingDiaryActivity activity;

    LoadMoreRunnable(GrowingDiaryActivity act) {
        this.activity = act;
    }

    @Override
    public void run() {
        if (this.activity.entities.size() > 0) {
            this.activity.requestGrowthRecords(this.activity.application.getUserId_2(), (String) this.activity.application.getBabyNums().get(this.activity.babyIndex), "1", ((GrowthRecordEntity) this.activity.entities.get(this.activity.entities.size() - 1)).getStepId(), "1", 10, false);
        } else {
            this.activity.listView.finishLoading();
        }
    }

}
