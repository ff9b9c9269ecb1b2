/*
 * Dialog subclass whose protected no-argument constructor passes a null context.
 */
package com.solraren.babyplan.utils.dialog;

import android.app.Dialog;

public class DialogStub extends Dialog {
    protected DialogStub() {
        super(null);
    }
}
