/*
 * Compound view that inflates common_url_textview into itself. It exposes the TextView inside for
 * underlined text from a string resource and for a click listener.
 */
package com.solraren.babyplan.utils.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solraren.babyplan.R;

public class TextURLView extends LinearLayout {

    private TextView url;
    private Context mContext;

    public TextURLView(Context context) {
        super(context);
        // mContext must be set before initView, which inflates the layout with it.
        mContext = context;
        initView();
    }

    public TextURLView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }


    private void initView() {
        final LayoutInflater inflater = LayoutInflater.from(mContext);
        inflater.inflate(R.layout.common_url_textview, this);
        // url stays null until this lookup runs, and setText and setUrlOnclickListener use it
        // without checks.
        url = (TextView) findViewById(R.id.tv_url_view);
    }

    public void setText(int id) {
        // setFlags replaces the paint's whole flag set with UNDERLINE_TEXT_FLAG alone instead of
        // adding it, and this runs on every call.
        url.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
        url.setText(id);
    }

    public void setUrlOnclickListener(OnClickListener listener) {
        url.setOnClickListener(listener);
    }

}
