/*
 * Handles the camera button of AvatarPopupWindow: it starts the camera through PhotoPicker for the
 * popup's activity, then closes the popup.
 */
package com.solraren.babyplan.ui.my;

import android.view.View;

import com.solraren.babyplan.utils.widget.PhotoPicker;

class AvatarCameraListener implements View.OnClickListener {
    final AvatarPopupWindow popup;

    AvatarCameraListener(AvatarPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // Uses the MyOwnInfoActivity held by the popup, not the popup's own context.
        PhotoPicker.getInstance().startCamera(popup.activity);
        popup.dismiss();
    }
}
