/*
 * Builds a dialog from layout_updatedialog using settings collected by chained setters. create()
 * inflates the layout into a non-cancelable ThemedDialog, fills in the title, and shows or hides
 * each button depending on whether its text was set. It renders the message as HTML with tappable
 * links. Clicks go through UpdatePositiveListener and UpdateNegativeListener, which read this
 * builder's listener fields when clicked and pass the dialog with BUTTON_POSITIVE or
 * BUTTON_NEGATIVE.
 */
package com.solraren.babyplan.utils.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solraren.babyplan.R;

/**
 * 更新弹窗
 */

public class UpdateDialogBuilder {

    private Context context;

    private String title, message, positiveText, negativeText;

    private View customView;
    /**
     * Package-private so the click wrappers can read them on each click; replacing one after
     * create() changes what the button does.
     */
    DialogInterface.OnClickListener positiveListener, negativeListener;

    public UpdateDialogBuilder(Context c) {
        context = c;
    }

    public UpdateDialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public UpdateDialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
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
        // The back key does not dismiss it, and neither click wrapper dismisses it, so closing it
        // is left to the listeners passed in or to other code.
        dialog.setCancelable(false);
        final View layout = inflater.inflate(R.layout.layout_updatedialog,
                null);

        dialog.addContentView(layout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        ((TextView) layout.findViewById(R.id.title)).setText(title);
        // set the dialog buttons
        if (positiveText != null){
            ((Button) layout.findViewById(R.id.positiveButton)).setText(positiveText);
            
            if (positiveListener != null){
            	((Button) layout.findViewById(R.id.positiveButton))
                    .setOnClickListener(new UpdatePositiveListener(this, dialog));
            }
        } else {
            layout.findViewById(R.id.positiveButton).setVisibility(View.GONE);
        }
        if (negativeText != null){
            ((Button) layout.findViewById(R.id.negativeButton)).setText(negativeText);

            // With text but no listener, the button is shown with no click handler from this
            // builder.
            if (negativeListener != null){
            	((Button) layout.findViewById(R.id.negativeButton))
                    .setOnClickListener(new UpdateNegativeListener(this, dialog));
            }
        } else {
            layout.findViewById(R.id.negativeButton).setVisibility(View.GONE);
        }
        // A null message leaves the layout's own text in place.
        if (message != null) {
            TextView tv = ((TextView) layout.findViewById(R.id.message));
            tv.setText(Html.fromHtml(message));
            tv.setMovementMethod(LinkMovementMethod.getInstance());
        }
        else if (customView != null) {
        	((LinearLayout) layout.findViewById(R.id.message)).removeAllViews();
            ((LinearLayout) layout.findViewById(R.id.message)).addView(customView,
                    new LayoutParams(LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT));
        }

        dialog.setContentView(layout);
        return dialog;
    }

    public UpdateDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public UpdateDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        negativeText = text;
        negativeListener = listener;
        return this;
    }
}
