/*
 * Dialog button handler tied to one hospital index. On click it posts that index to the activity's
 * hospitalSelectHandler, then closes the dialog.
 */
package com.solraren.babyplan.ui.findhospital;

import android.content.DialogInterface;

class HospitalDialogClickListener implements DialogInterface.OnClickListener{
    final HospitalMapActivity activity;
    private final int index;

    HospitalDialogClickListener(HospitalMapActivity activity,int index){
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog,
                        int which) {
        // The index travels as msg.what, which HospitalSelectHandler uses to look up the hospital
        // list.
        activity.hospitalSelectHandler.sendEmptyMessage(index);
        dialog.dismiss();
    }
}
