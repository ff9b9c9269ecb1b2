/*
 * Receives loader messages on its Looper's thread and, for what 1 only, tells the grid adapter its
 * data changed; other codes are ignored.
 */
package com.solraren.babyplan.ui.adapter;

import android.os.Handler;
import android.os.Message;

class GridImageHandler extends Handler {
    final GridImageAdapter adapter;

    GridImageHandler(GridImageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                adapter.notifyDataSetChanged();
                break;
        }
        super.handleMessage(msg);
    }
}
