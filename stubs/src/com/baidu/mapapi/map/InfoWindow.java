// Plain stand-in for the Baidu Map SDK (not rebuilt): no map renderer and no search service.
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

/**
 * A popup view shown at a point, yOffset pixels above it.
 */
public class InfoWindow {

	private final View view;
	private final LatLng position;
	private final int yOffset;

	public InfoWindow(View view, LatLng position, int yOffset) {
		this.view = view;
		this.position = position;
		this.yOffset = yOffset;
	}

	public View getView() {
		return view;
	}
}
