/*
 * Connects a floating button to its label-list menu. build() gives the menu to the layout with a
 * handler for taps outside the menu, and makes each button tap open or close it. expandContent and
 * collapseContent change the expanded flag, the button's state and the layer's visibility
 * together, which keeps them in step.
 */
package com.solraren.babyplan.utils.plug.rapidfloatingaction;

import android.content.Context;
import android.view.View;

import com.solraren.babyplan.utils.plug.rapidfloatingaction.contentimpl.labellist.RapidFloatingActionContentLabelList;

/**
 * Joins a RapidFloatingActionButton to its menu: tapping the button opens or closes the menu
 * inside the RapidFloatingActionLayout.
 */
public class RapidFloatingController {

	private final RapidFloatingActionLayout layout;
	private final RapidFloatingActionButton button;
	private final RapidFloatingActionContentLabelList content;
	/**
	 * Records whether the menu is shown; the button's tap handler reads it to choose between
	 * opening and closing.
	 */
	private boolean expanded = false;

	public RapidFloatingController(Context context, RapidFloatingActionLayout layout,
			RapidFloatingActionButton button, RapidFloatingActionContentLabelList content) {
		this.layout = layout;
		this.button = button;
		this.content = content;
	}

	/**
	 * Neither the button nor the layer responds to taps until this runs.
	 */
	public RapidFloatingController build() {
		layout.setContentView(content, button, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				collapseContent();
			}
		});
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (expanded) {
					collapseContent();
				} else {
					expandContent();
				}
			}
		});
		return this;
	}

	private void expandContent() {
		expanded = true;
		button.setExpanded(true);
		layout.showContent(button);
	}

	/**
	 * Public so callers can also close the menu after handling an item tap.
	 */
	public void collapseContent() {
		expanded = false;
		button.setExpanded(false);
		layout.hideContent();
	}
}
