/*
 * View click handler that only dismisses the dialog passed at construction, for a plain view
 * placed inside that dialog rather than a dialog button.
 */
package com.solraren.babyplan.ui.findhospital;

import android.app.Dialog;
import android.view.View;

// 定义一个OnClickListener监听类，关闭对话框。
class DialogDismissClickListener implements View.OnClickListener{
    final HospitalMapActivity activity;
    private final Dialog dialog;

    DialogDismissClickListener(HospitalMapActivity activity,Dialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
