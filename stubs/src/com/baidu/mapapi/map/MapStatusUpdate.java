// Plain stand-in for the Baidu Map SDK (not rebuilt): no map renderer and no search service.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * A change of the map centre or of the zoom level; a null part is left unchanged.
 */
public class MapStatusUpdate {

	final LatLng target;
	final Float zoom;

	MapStatusUpdate(LatLng target, Float zoom) {
		this.target = target;
		this.zoom = zoom;
	}
}
