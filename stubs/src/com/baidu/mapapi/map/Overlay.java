// Plain stand-in for the Baidu Map SDK (not rebuilt): no map renderer and no search service.
package com.baidu.mapapi.map;

/**
 * Something placed on a BaiduMap. remove() takes it off that map.
 */
public abstract class Overlay {

	private final BaiduMap map;

	Overlay(BaiduMap map) {
		this.map = map;
	}

	public void remove() {
		map.removeOverlay(this);
	}
}
