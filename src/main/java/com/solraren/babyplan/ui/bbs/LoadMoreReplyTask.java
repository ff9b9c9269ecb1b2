/*
 * Runnable that asks for the next page of replies, anchored on the last loaded reply's getFirst
 * value, or stops the loading indicator when no replies are loaded yet.
 */
package com.solraren.babyplan.ui.bbs;

class LoadMoreReplyTask implements Runnable {
    final ArticleReplyActivity activity;

    LoadMoreReplyTask(ArticleReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.replies.size() > 0) {
            activity.requestReplyPage("14376898765", activity.talkEntity.getFirst(), activity.replies.get(activity.replies.size() - 1).getFirst(), 1, "5");
        } else {
            activity.replyListView.finishLoading();
        }
    }
}
