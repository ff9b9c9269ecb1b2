/*
 * Camera button handler for the photo popup: starts camera capture from the popup's owning
 * activity, then closes the popup.
 */
package com.solraren.babyplan.ui.my;

import android.view.View;

import com.solraren.babyplan.utils.widget.PhotoPicker;

class CameraClickListener implements View.OnClickListener {
    final PhotoPopupWindow popupWindow;

    CameraClickListener(PhotoPopupWindow photoPopupWindow) {
        popupWindow = photoPopupWindow;
    }

    @Override
    public void onClick(View v) {
        PhotoPicker.getInstance().startCamera(popupWindow.activity);
        popupWindow.dismiss();
    }
}
