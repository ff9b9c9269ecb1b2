/*
 * A Handler that adds only a final reference to the BaseFragmentActivity given at construction.
 */
package com.solraren.babyplan.annotation.base;

import android.os.Handler;

/**
 * BaseFragmentActivity 消息处理器
 * 
 */
class FragmentActivityHandler extends Handler {

    final BaseFragmentActivity activity;

    FragmentActivityHandler(BaseFragmentActivity activity) {
        this.activity = activity;
    }

}
