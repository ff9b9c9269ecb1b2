// Plain stand-in for the Baidu Map SDK (not rebuilt): no map renderer; search answers are worked out from the positions given.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

/**
 * A point of a planned route.
 */
public class RouteNode {

	private LatLng location;

	public static RouteNode location(LatLng location) {
		RouteNode node = new RouteNode();
		node.location = location;
		return node;
	}

	public LatLng getLocation() {
		return location;
	}
}
