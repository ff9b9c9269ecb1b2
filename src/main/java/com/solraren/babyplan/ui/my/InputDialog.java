/*
 * Number-entry dialog with a title, an edit field and two buttons, styled with the Dialog theme.
 * The constructor inflates the layout once and caches its views. Callers then attach button
 * handlers through the setters and read input through getNumberView. A button click does nothing
 * beyond the attached listener, so that listener has to dismiss the dialog.
 */
package com.solraren.babyplan.ui.my;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.solraren.babyplan.R;

public class InputDialog extends Dialog {

    private TextView titleView;
    private EditText numberView;
    private Button positiveButton;
    private Button negativeButton;
    final MyBabyInfoActivity activity;

    /**
     * This Dialog use {@link InputDialog#initViews()}
     * set view content.
     */
    public InputDialog(MyBabyInfoActivity activity, Context context) {
        super(context, R.style.Dialog);
        this.activity = activity;
        initViews();
    }

    /**
     * Must run from the constructor before any setter, because the setters use the buttons found
     * here.
     */
    private void initViews() {

        View contentView
                = LayoutInflater.from(getContext()).inflate(
                R.layout.dialog_normal_layout, null);
        titleView = (TextView) contentView.findViewById(R.id.title);
        numberView = (EditText) contentView.findViewById(R.id.number);
        positiveButton = (Button) contentView.findViewById(R.id.positiveButton);
        negativeButton = (Button) contentView.findViewById(R.id.negativeButton);
        // Calls the superclass directly because this class's own setContentView overrides do
        // nothing.
        super.setContentView(contentView);
    }

    // Content is fixed by initViews(); other calls are ignored.
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
    }

    // Content is fixed by initViews(); other calls are ignored.
    @Override
    public void setContentView(int layoutResId) {
    }

    // Content is fixed by initViews(); other calls are ignored.
    @Override
    public void setContentView(View contentView) {
    }

    /**
     * Typed as View, so callers cast it to EditText to read the entered text.
     */
    public View getNumberView(){
        return numberView;
    }

    public void setPositiveClickListener(View.OnClickListener listener){
        positiveButton.setOnClickListener(listener);
    }

    public void setNegativeClickListener(View.OnClickListener listener){
        negativeButton.setOnClickListener(listener);
    }

}
