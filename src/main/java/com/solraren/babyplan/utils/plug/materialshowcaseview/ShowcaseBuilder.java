package com.solraren.babyplan.utils.plug.materialshowcaseview;

import android.app.Activity;
import android.view.View;

/**
 * A showcase sequence filled with addItem.
 */
public class ShowcaseBuilder extends MaterialShowcaseSequence {

	public ShowcaseBuilder(Activity activity, String showcaseId) {
		super(activity, showcaseId);
	}

	public void addItem(View target, String content, String dismissText) {
		addSequenceItem(target, content, dismissText);
	}
}
