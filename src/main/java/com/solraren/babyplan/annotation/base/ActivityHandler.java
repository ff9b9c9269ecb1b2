/*
 * A Handler that adds only a final reference to the BaseActivity it was built with.
 */
package com.solraren.babyplan.annotation.base;

import android.os.Handler;

/**
 * BaseActivity 消息处理器
 * 
 */
class ActivityHandler extends Handler {

    final BaseActivity activity;

    ActivityHandler(BaseActivity activity) {
        this.activity = activity;
    }

}
