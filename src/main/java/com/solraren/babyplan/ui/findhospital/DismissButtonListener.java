/*
 * Dialog button handler that dismisses whichever dialog delivered the click, so one instance can
 * serve several dialogs.
 */
package com.solraren.babyplan.ui.findhospital;

import android.content.DialogInterface;

//定义一个OnClickListener监听类，关闭对话框。
class DismissButtonListener implements DialogInterface.OnClickListener{
    final HospitalMapActivity activity;

    DismissButtonListener(HospitalMapActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog,
                        int which) {
        dialog.dismiss();
    }
}
