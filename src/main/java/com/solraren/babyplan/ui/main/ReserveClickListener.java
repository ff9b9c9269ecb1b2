/*
 * Click listener for one reservation slot, tied at construction to a position in the activity's
 * reserveInfos array. VIP users get that entry stored under "reserveinfo" and ReserveInfoActivity
 * opened through ControllerUtils. Everyone else sees a toast and is sent to the VIP screen.
 */
package com.solraren.babyplan.ui.main;

import android.content.Intent;
import android.view.View;

import com.solraren.babyplan.annotation.controller.ControllerUtils;
import com.solraren.babyplan.ui.entity.ReserveInfoEntity;
import com.solraren.babyplan.ui.main.my.VIPActivity;
import com.solraren.babyplan.ui.reserveinfo.ReserveInfoActivity;
import com.solraren.babyplan.utils.plug.toast.ToastType;

class ReserveClickListener
        implements View.OnClickListener {

    final MainActivity activity;
    private final int position;

    ReserveClickListener(MainActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        // VIP专享
        if (activity.application.isVip()) {
            // position must be a valid index into reserveInfos, and the entry is passed on without
            // any null check.
            ReserveInfoEntity lastEntity = activity.reserveInfos[position];
            activity.application.addValue("reserveinfo", lastEntity);
            ControllerUtils.getInstance(activity).postActivityMessage(activity.handler,
                    activity.getPackageName(), ReserveInfoActivity.class.getName(),
                    activity.controller);
        }
        else {
            activity.showToast("请先开通VIP服务", ToastType.INFO);
            Intent intent = new Intent(activity, VIPActivity.class);
            activity.startActivity(intent);
        }
    }
}
