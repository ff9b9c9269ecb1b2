/*
 * Opens MyBabyInfoActivity for one baby. The index is fixed when the listener is created, so each
 * baby's view needs its own listener instance.
 */
package com.solraren.babyplan.ui.my;

import android.content.Intent;
import android.view.View;

class BabyInfoClickListener implements View.OnClickListener {
    final MyOwnInfoActivity activity;
    private final int babyIndex;

    BabyInfoClickListener(MyOwnInfoActivity activity, int babyIndex) {
        this.activity = activity;
        this.babyIndex = babyIndex;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MyBabyInfoActivity.class);
        // The baby is identified only by its int index, passed as the "babyIndex" extra.
        intent.putExtra("babyIndex", babyIndex);
        activity.startActivity(intent);
    }
}
