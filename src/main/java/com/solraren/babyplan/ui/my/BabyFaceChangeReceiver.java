/*
 * Listens for the "action.changebabyface" broadcast, which BabyInfoHandler sends after a
 * successful avatar upload, and makes MyOwnInfoActivity reload its baby list.
 */
package com.solraren.babyplan.ui.my;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BabyFaceChangeReceiver extends BroadcastReceiver {
    final MyOwnInfoActivity activity;

    BabyFaceChangeReceiver(MyOwnInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Any other action delivered to this receiver is ignored.
        if (action.equals("action.changebabyface")) {
            activity.refreshBabyList();
        }
    }
}
