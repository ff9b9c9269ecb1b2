/*
 * Base for dialogs that name their own layout: onCreate sets getLayoutId() as the content view and
 * then calls initViews(), so subclasses can look up views in initViews but not earlier.
 */
package com.solraren.babyplan.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

public abstract class BaseLayoutDialog extends Dialog {
    public BaseLayoutDialog(Context context, int theme) {
        super(context, theme);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initViews();
    }

    public abstract int getLayoutId();
    public abstract void initViews();
}
