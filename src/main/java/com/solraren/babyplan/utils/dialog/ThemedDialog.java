/*
 * Dialog with a caller-chosen theme, returned by both builders' create().
 */
package com.solraren.babyplan.utils.dialog;

import android.app.Dialog;
import android.content.Context;

public class ThemedDialog extends Dialog{
    public ThemedDialog(Context context, int theme){
        super(context, theme);
    }
}
