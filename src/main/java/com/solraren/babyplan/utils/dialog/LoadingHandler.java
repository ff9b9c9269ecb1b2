/*
 * Animates the loading dots: each message 1 writes one to three dots into dotsText and, while the
 * dialog is showing, posts the next message 300 ms later.
 */
package com.solraren.babyplan.utils.dialog;

import android.os.Handler;
import android.os.Message;

class LoadingHandler extends Handler {
    final LoadingDialog owner;
    private int dotCount = 0;

    LoadingHandler(LoadingDialog owner) {
        this.owner = owner;
    }

    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            StringBuilder sb = new StringBuilder();

            // Cycles 1, 2, 3, 1 and so on: at 3 the count resets to 0 and is then incremented to
            // 1.
            if(this.dotCount >= 3) this.dotCount = 0;

            this.dotCount++;

            for(int i = 0; i < this.dotCount; i++) {
                sb.append('.');
            }

            this.owner.dotsText.setText(sb.toString());
            if(this.owner.isShowing()) {
                this.owner.dotHandler.sendEmptyMessageDelayed(1, 300L);
            } else {
                this.dotCount = 0;
            }
        }

    }
}
