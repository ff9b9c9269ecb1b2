// Plain stand-in for the Baidu Map SDK (not rebuilt): no map renderer and no search service.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {

	LatLng position;

	Marker(BaiduMap map, LatLng position) {
		super(map);
		this.position = position;
	}

	public LatLng getPosition() {
		return position;
	}
}
