package com.solraren.babyplan.utils.plug.rapidfloatingaction;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/**
 * Holds the page and its RapidFloatingActionButton. While the button's menu is open, a pale layer
 * covers the page with the menu above the button; tapping the layer closes it.
 */
public class RapidFloatingActionLayout extends RelativeLayout {

	private FrameLayout overlay;
	private View content;

	public RapidFloatingActionLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Puts the menu on a hidden layer just below the button.
	 */
	void setContentView(View content, View button, OnClickListener outsideClickListener) {
		this.content = content;
		overlay = new FrameLayout(getContext());
		overlay.setBackgroundColor(0xccffffff);
		overlay.setVisibility(View.GONE);
		overlay.setOnClickListener(outsideClickListener);
		overlay.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT));
		addView(overlay, indexOfChild(button), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	void showContent(View button) {
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) content.getLayoutParams();
		params.rightMargin = getWidth() - button.getRight();
		params.bottomMargin = getHeight() - button.getTop();
		content.setLayoutParams(params);
		overlay.setVisibility(View.VISIBLE);
	}

	void hideContent() {
		overlay.setVisibility(View.GONE);
	}
}
