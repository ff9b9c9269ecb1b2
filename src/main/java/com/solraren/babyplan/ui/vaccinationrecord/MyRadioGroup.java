package com.solraren.babyplan.ui.vaccinationrecord;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * A radio group whose buttons may sit inside child layouts: at most one RadioButton among its
 * children, or the first one inside each child layout, is checked at a time.
 */
public class MyRadioGroup extends LinearLayout {

    /**
     * Id of the checked button, -1 while none is checked.
     */
    int mCheckedId = -1;
    CompoundButton.OnCheckedChangeListener mChildOnCheckedChangeListener;
    boolean mProtectFromCheckedChange = false;
    private OnGroupCheckedListener mOnCheckedChangeListener;
    private PassThroughHierarchyListener mPassThroughListener;

    public MyRadioGroup(Context context) {
        super(context);
        init();
    }

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mChildOnCheckedChangeListener = new CheckedStateTracker(this);
        mPassThroughListener = new PassThroughHierarchyListener(this);
        super.setOnHierarchyChangeListener(mPassThroughListener);
    }

    @Override
    public void setOnHierarchyChangeListener(ViewGroup.OnHierarchyChangeListener listener) {
        // The group keeps its own listener and hands every event on to this one.
        mPassThroughListener.passThroughListener = listener;
    }

    public void setOnCheckedChangeListener(OnGroupCheckedListener listener) {
        mOnCheckedChangeListener = listener;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new AttributeLayoutParams(getContext(), attrs);
    }

    /**
     * The first RadioButton found in the layout, searching nested layouts too; null if none.
     */
    RadioButton findRadioButton(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                return (RadioButton) child;
            } else if (child instanceof ViewGroup) {
                RadioButton button = findRadioButton((ViewGroup) child);
                if (button != null) {
                    return button;
                }
            }
        }
        return null;
    }

    void setCheckedStateForView(int viewId, boolean checked) {
        View checkedView = findViewById(viewId);
        if (checkedView instanceof RadioButton) {
            ((RadioButton) checkedView).setChecked(checked);
        }
    }

    void setCheckedId(int id) {
        mCheckedId = id;
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(this, mCheckedId);
        }
    }
}
