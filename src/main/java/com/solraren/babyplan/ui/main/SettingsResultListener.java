/*
 * Receives settings results and finishes the activity only when the data equals the string
 * "finish"; null or any other value does nothing.
 */
package com.solraren.babyplan.ui.main;

import com.solraren.babyplan.ui.settings.ResultCallback;

class SettingsResultListener implements ResultCallback {

    final MainActivity activity;

    SettingsResultListener(MainActivity activity) {
        this.activity = activity;
    }

    // 结束应用
    @Override
    public void onResult(Object data) {
        if ("finish".equals(data)) {
            activity.finish();
        }
    }
}
