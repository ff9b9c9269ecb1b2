/*
 * Handles the gallery button of AvatarPopupWindow: it asks PhotoPicker to pick an image for the
 * popup's activity, then dismisses the popup.
 */
package com.solraren.babyplan.ui.my;

import android.view.View;

import com.solraren.babyplan.utils.widget.PhotoPicker;

class AvatarPhotoListener implements View.OnClickListener {
    final AvatarPopupWindow popup;

    AvatarPhotoListener(AvatarPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        PhotoPicker.getInstance().pickImage(popup.activity);
        popup.dismiss();
    }
}
