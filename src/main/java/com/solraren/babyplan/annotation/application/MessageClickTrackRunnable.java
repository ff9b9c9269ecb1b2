/*
 * Runnable posted by UmengPushMessageHandler that reports one push message to Umeng's UTrack as
 * clicked, using the application context reached through that handler's MyApplication reference.
 */
package com.solraren.babyplan.annotation.application;

import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

class MessageClickTrackRunnable implements Runnable {
        private final UMessage message;

        MessageClickTrackRunnable(UmengPushMessageHandler handler, UMessage message) {
                this.handler = handler;
                this.message = message;
        }

        final UmengPushMessageHandler handler;
        @Override
        public void run() {
                UTrack.getInstance(
                                handler.application.getApplicationContext())
                                .trackMsgClick(message);
        }
}
