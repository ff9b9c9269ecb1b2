package com.solraren.babyplan.utils.plug.album;

/**
 * One picture of the phone's albums: its file, its thumbnail file (null when the system has none)
 * and whether it is ticked in the photo grid.
 */
public class ImageItem {

	public String imagePath;
	public String thumbnailPath;
	public boolean isSelected = false;

	public void setSelected(boolean selected) {
		this.isSelected = selected;
	}
}
