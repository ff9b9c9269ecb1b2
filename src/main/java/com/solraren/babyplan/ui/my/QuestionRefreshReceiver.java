/*
 * Reloads MyQuestionActivity's feedback list for the current user when the "action.question"
 * broadcast arrives; any other action is ignored.
 */
package com.solraren.babyplan.ui.my;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class QuestionRefreshReceiver extends BroadcastReceiver {
    final MyQuestionActivity activity;

    QuestionRefreshReceiver(MyQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("action.question")) {
            activity.loadQuestions(activity.application.getUserId_2());
        }
    }
}
