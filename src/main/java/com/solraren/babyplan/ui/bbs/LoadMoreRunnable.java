/*
 * Requests the next page of topics after the last one loaded, using the signed-in user id when
 * logged in and a fixed id otherwise; with no topics loaded it only ends the list's loading state.
 */
package com.solraren.babyplan.ui.bbs;

class LoadMoreRunnable implements Runnable {
	final ArticleListMainActivity activity;

	LoadMoreRunnable(ArticleListMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {

		if (activity.talks.size() != 0) {
			if (activity.application.isLogin()) {
				activity.requestTalkPage(activity.application.getUserId_2(), activity.talkEntity.getCircleChildId(),
						activity.talks.get(activity.talks.size() - 1).getFirst(), 1, 10);
			} else {
				activity.requestTalkPage("12121212121", activity.talkEntity.getCircleChildId(),
						activity.talks.get(activity.talks.size() - 1).getFirst(), 1, 10);
			}
		} else {
			activity.listView.finishLoading();
		}
	}
}
