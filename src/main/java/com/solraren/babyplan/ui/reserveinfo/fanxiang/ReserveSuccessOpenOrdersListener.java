/*
 * On click, opens MyYuyueActivity and finishes ReserveSuccessActivity, so going back from the new
 * screen skips the success page.
 */
package com.solraren.babyplan.ui.reserveinfo.fanxiang;

import android.content.Intent;
import android.view.View;

class ReserveSuccessOpenOrdersListener implements View.OnClickListener {

    final ReserveSuccessActivity reserveActivity;

    ReserveSuccessOpenOrdersListener(final ReserveSuccessActivity activity) {
        this.reserveActivity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(this.reserveActivity, MyYuyueActivity.class);//进入预约记录页
        reserveActivity.startActivity(intent);
        reserveActivity.finish();
    }

}
