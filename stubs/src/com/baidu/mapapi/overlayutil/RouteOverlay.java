// Plain stand-in for the Baidu map sample overlay classes (not rebuilt): no map renderer, markers only.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared part of the route overlays: a start marker and a terminal marker for the route line.
 */
abstract class RouteOverlay extends OverlayManager {

	private RouteLine routeLine;

	RouteOverlay(BaiduMap baiduMap) {
		super(baiduMap);
	}

	void setRouteLine(RouteLine routeLine) {
		this.routeLine = routeLine;
	}

	/**
	 * Icon of the start marker; null leaves the marker without an icon.
	 */
	public BitmapDescriptor getStartMarker() {
		return null;
	}

	/**
	 * Icon of the terminal marker; null leaves the marker without an icon.
	 */
	public BitmapDescriptor getTerminalMarker() {
		return null;
	}

	@Override
	public final List<OverlayOptions> getOverlayOptions() {
		List<OverlayOptions> options = new ArrayList<OverlayOptions>();
		if (routeLine != null) {
			addMarker(options, routeLine.getStarting(), getStartMarker());
			addMarker(options, routeLine.getTerminal(), getTerminalMarker());
		}
		return options;
	}

	private void addMarker(List<OverlayOptions> options, RouteNode node, BitmapDescriptor icon) {
		if (node != null && node.getLocation() != null) {
			options.add(new MarkerOptions().position(node.getLocation()).icon(icon));
		}
	}
}
