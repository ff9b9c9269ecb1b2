package com.solraren.babyplan.utils.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Listener for the negative button. Passes the click on to the builder's negative listener.
 */
class NegativeClickListener implements View.OnClickListener {
    
    final CheckVipDialogBuilder builder;
    private final ThemedDialog dialog;

    NegativeClickListener(CheckVipDialogBuilder builder, ThemedDialog dialog){
        this.builder = builder;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        // Looks up the builder's listener on each click; the builder attaches this only when one
        // was set. Does not dismiss.
        builder.negativeListener.onClick(dialog, Dialog.BUTTON_NEGATIVE);
    }

}
