/*
 * Dismisses the loading dialog when its content view is tapped, but only while the dialog's
 * cancelable flag is set, then passes any dismissCallback to AppUtils.postStartup.
 */
package com.solraren.babyplan.utils.dialog;

import android.view.View;

import com.solraren.babyplan.utils.common.AppUtils;

class LoadingCancelListener implements View.OnClickListener {
    final LoadingDialog owner;

    LoadingCancelListener(LoadingDialog owner) {
        this.owner = owner;
    }

    public void onClick(View ev) {
        if(this.owner.cancelable) {
            this.owner.dismiss();
            if(this.owner.dismissCallback != null) {
                AppUtils.postStartup(this.owner.dismissCallback);
            }
        }

    }
}
