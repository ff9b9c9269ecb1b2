package com.solraren.babyplan.utils.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Listener for the positive button. Passes the click on to the builder's positive listener.
 */
class PositiveClickListener implements View.OnClickListener {
    
    final CheckVipDialogBuilder builder;
    private final ThemedDialog dialog;

    PositiveClickListener(CheckVipDialogBuilder builder, ThemedDialog dialog){
        this.builder = builder;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        // Looks up the builder's listener on each click; the builder attaches this only when one
        // was set. Does not dismiss.
        builder.positiveListener.onClick(dialog, Dialog.BUTTON_POSITIVE);
    }
    
}
