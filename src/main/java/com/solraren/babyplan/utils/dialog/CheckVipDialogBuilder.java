/*
 * Builds a dialog from layout_checkvipdialog using settings collected by chained setters. create()
 * inflates the layout into a ThemedDialog, fills in the title, and shows or hides each button
 * depending on whether its text was set. It then fills in the message. Button clicks go through
 * PositiveClickListener and NegativeClickListener, which read this builder's listener fields when
 * clicked and pass the dialog with BUTTON_POSITIVE or BUTTON_NEGATIVE.
 */
package com.solraren.babyplan.utils.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solraren.babyplan.R;

/**
 * 检查是否VIP
 */

public class CheckVipDialogBuilder {

    private Context context;

    private String title, message, positiveText, negativeText;

    private View customView;
    /**
     * Package-private so the click wrappers can read them. A listener replaced after create()
     * still takes effect, because the wrappers look it up on each click.
     */
    DialogInterface.OnClickListener positiveListener, negativeListener;

    public CheckVipDialogBuilder(Context c) {
        context = c;
    }

    public CheckVipDialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public CheckVipDialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        positiveText = text;
        positiveListener = listener;
        return this;
    }

    /**
     * Each call builds a new dialog and new views from the current settings.
     */
    public ThemedDialog create() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final ThemedDialog dialog = new ThemedDialog(context, R.style.Dialog);

        final View layout = inflater.inflate(R.layout.layout_checkvipdialog,
                null);
        dialog.addContentView(layout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        ((TextView) layout.findViewById(R.id.title)).setText(title);
        // set the dialog buttons
        if (positiveText != null){
            ((Button) layout.findViewById(R.id.positiveButton)).setText(positiveText);
            
            // With text but no listener, the button is shown with no click handler from this
            // builder. Neither path dismisses the dialog, so the listener passed in has to do
            // that.
            if (positiveListener != null){
            	((Button) layout.findViewById(R.id.positiveButton))
                    .setOnClickListener(new PositiveClickListener(this, dialog));
            }
        } else {
            layout.findViewById(R.id.positiveButton).setVisibility(View.GONE);
        }
        if (negativeText != null){
            ((Button) layout.findViewById(R.id.negativeButton)).setText(negativeText);

            if (negativeListener != null){
            	((Button) layout.findViewById(R.id.negativeButton))
                    .setOnClickListener(new NegativeClickListener(this, dialog));
            }
        } else {
            layout.findViewById(R.id.negativeButton).setVisibility(View.GONE);
        }
        // A null message leaves the layout's own text in place.
        if (message != null)
            ((TextView) layout.findViewById(R.id.message)).setText(message);
        else if (customView != null) {
        	((LinearLayout) layout.findViewById(R.id.message)).removeAllViews();
            ((LinearLayout) layout.findViewById(R.id.message)).addView(customView,
                    new LayoutParams(LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT));
        }

        dialog.setContentView(layout);
        return dialog;
    }

    public CheckVipDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public CheckVipDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        negativeText = text;
        negativeListener = listener;
        return this;
    }
}
