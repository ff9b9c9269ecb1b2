package com.solraren.babyplan.utils.plug.rapidfloatingaction.contentimpl.labellist;

/**
 * Told which entry of a RapidFloatingActionContentLabelList was tapped, on its label or its icon.
 */
public interface LabelListListener {

	void onItemLabelClick(int position, LabelItemBuilder item);

	void onItemIconClick(int position, LabelItemBuilder item);
}
