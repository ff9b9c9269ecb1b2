package com.solraren.babyplan.utils.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Listener for the negative button. Passes the click on to the builder's negative listener.
 */
class UpdateNegativeListener implements View.OnClickListener {
    
    final UpdateDialogBuilder builder;
    private final ThemedDialog dialog;

    UpdateNegativeListener(UpdateDialogBuilder builder, ThemedDialog dialog){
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
