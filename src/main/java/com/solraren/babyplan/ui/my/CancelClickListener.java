/*
 * Cancel button handler for the photo popup; it only dismisses the popup and starts no camera or
 * gallery action.
 */
package com.solraren.babyplan.ui.my;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final PhotoPopupWindow popupWindow;

    CancelClickListener(PhotoPopupWindow photoPopupWindow) {
        this.popupWindow = photoPopupWindow;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
    }
}
