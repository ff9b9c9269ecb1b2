// Plain stand-in for the Baidu Map SDK (not rebuilt): no map renderer and no search service.
package com.baidu.mapapi.map;

/**
 * Describes an overlay; BaiduMap.addOverlay builds the overlay from it.
 */
public abstract class OverlayOptions {

	abstract Overlay createOverlay(BaiduMap map);
}
