/*
 * Takes the message code as the index of the baby to switch FamilyMemberActivity to. It then
 * resets the caption to that baby's name with no relation appended.
 */
package com.solraren.babyplan.ui.my;

import android.os.Handler;
import android.os.Message;

class FamilyMemberHandler extends Handler {
    final FamilyMemberActivity activity;

    FamilyMemberHandler(FamilyMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.curBabyIndex = msg.what;
        activity.tv_mybabynicheng.setText("我是宝宝"+(String)activity.application.getBabyNames().get(activity.curBabyIndex)
                +"的");
    }
}
