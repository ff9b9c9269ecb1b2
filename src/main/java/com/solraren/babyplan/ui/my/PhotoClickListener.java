/*
 * Gallery button handler for the photo popup: starts image picking from the popup's owning
 * activity, then closes the popup.
 */
package com.solraren.babyplan.ui.my;

import android.view.View;

import com.solraren.babyplan.utils.widget.PhotoPicker;

class PhotoClickListener implements View.OnClickListener {

    final PhotoPopupWindow popupWindow;

    PhotoClickListener(PhotoPopupWindow photoPopupWindow) {
        popupWindow = photoPopupWindow;
    }

    @Override
    public void onClick(View v) {
        PhotoPicker.getInstance().pickImage(popupWindow.activity);
        popupWindow.dismiss();
    }

}
