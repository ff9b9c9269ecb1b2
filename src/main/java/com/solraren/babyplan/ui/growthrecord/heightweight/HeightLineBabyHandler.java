/*
 * Takes a baby index from msg.what and stores it as the selected baby. It then asks the height
 * chart screen to request that baby's data by user id and baby number.
 */
package com.solraren.babyplan.ui.growthrecord.heightweight;

import android.os.Handler;
import android.os.Message;

class HeightLineBabyHandler extends Handler {
    final HeightLineActivity activity;

    HeightLineBabyHandler(HeightLineActivity heightLineActivity) {
        this.activity = heightLineActivity;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        int what = msg.what;
        this.activity.babyIndex = what;
        this.activity.requestHeightData(this.activity.application.getUserId_2(), (String) this.activity.application.getBabyNums().get(this.activity.babyIndex));
    }
}
