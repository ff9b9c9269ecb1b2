// Plain stand-in for the Baidu Map SDK (not rebuilt): no map renderer and no search service.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

/**
 * A point of a planned route.
 */
public class RouteNode {

	private LatLng location;

	public LatLng getLocation() {
		return location;
	}
}
