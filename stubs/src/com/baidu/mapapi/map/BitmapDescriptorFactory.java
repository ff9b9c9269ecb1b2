// Plain stand-in for the Baidu Map SDK (not rebuilt): no map renderer and no search service.
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {

	public static BitmapDescriptor fromResource(int resourceId) {
		return new BitmapDescriptor(resourceId);
	}
}
