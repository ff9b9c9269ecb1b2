package com.solraren.babyplan.utils.plug.rapidfloatingaction.contentimpl.labellist;

/**
 * One entry of a RapidFloatingActionContentLabelList: its label text and colours, and any object
 * the caller wants to keep with it.
 */
public class LabelItemBuilder {

	String label;
	Integer iconNormalColor;
	Integer iconPressedColor;
	Integer labelColor;
	Integer labelSizeSp;
	Object wrapper;

	public LabelItemBuilder setLabel(String label) {
		this.label = label;
		return this;
	}

	public LabelItemBuilder setIconNormalColor(Integer color) {
		this.iconNormalColor = color;
		return this;
	}

	public LabelItemBuilder setIconPressedColor(Integer color) {
		this.iconPressedColor = color;
		return this;
	}

	public LabelItemBuilder setLabelColor(Integer color) {
		this.labelColor = color;
		return this;
	}

	public LabelItemBuilder setLabelSizeSp(Integer sizeSp) {
		this.labelSizeSp = sizeSp;
		return this;
	}

	public LabelItemBuilder setWrapper(Object wrapper) {
		this.wrapper = wrapper;
		return this;
	}
}
