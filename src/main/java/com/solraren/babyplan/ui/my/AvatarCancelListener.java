/*
 * Handles the cancel button of AvatarPopupWindow: it only dismisses the popup and starts neither
 * camera nor picker.
 */
package com.solraren.babyplan.ui.my;

import android.view.View;

class AvatarCancelListener implements View.OnClickListener {
    final AvatarPopupWindow popup;

    AvatarCancelListener(AvatarPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
