/*
 * Runnable that uploads the activity's bitmap bm under its articleId through
 * DateUtils.uploadImage, reading both fields when it runs rather than when it is built.
 */
package com.solraren.babyplan.ui.bbs;

import com.solraren.babyplan.utils.common.DateUtils;

/**
 * 图像上传任务
 */
class ImageUploadTask implements Runnable {
    final WriteArticleActivity activity;

    ImageUploadTask(WriteArticleActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        DateUtils.uploadImage(activity.bm, activity.articleId);
    }
}
