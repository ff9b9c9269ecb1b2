// Plain stand-in for the Baidu Map SDK (not rebuilt): no map renderer; search answers are worked out from the positions given.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class ReverseGeoCodeOption {

	LatLng location;

	public ReverseGeoCodeOption location(LatLng location) {
		this.location = location;
		return this;
	}
}
