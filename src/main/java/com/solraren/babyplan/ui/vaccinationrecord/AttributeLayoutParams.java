/*
 * LinearLayout layout params that accept XML with no layout_width or layout_height:
 * setBaseAttributes falls back to WRAP_CONTENT for whichever attribute is absent, instead of
 * requiring both.
 */
package com.solraren.babyplan.ui.vaccinationrecord;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AttributeLayoutParams extends LinearLayout.LayoutParams {
    public AttributeLayoutParams(int width, int height) {
        super(width, height);
    }

    public AttributeLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void setBaseAttributes(TypedArray a, int widthAttr,
            int heightAttr) {
        // getLayoutDimension throws when the attribute is absent, so hasValue is checked first; an
        // item declaring only layout_height ends up WRAP_CONTENT wide.
        if (a.hasValue(widthAttr)) {
            this.width = a.getLayoutDimension(widthAttr, "layout_width");
        } else {
            this.width = WRAP_CONTENT;
        }

        if (a.hasValue(heightAttr)) {
            this.height = a.getLayoutDimension(heightAttr, "layout_height");
        } else {
            this.height = WRAP_CONTENT;
        }
    }
}
