// Plain stand-in for the Baidu map sample overlay classes (not rebuilt): no map renderer, markers only.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts a group of overlays on a map together. It also takes marker clicks for its map and
 * consumes those on its own markers.
 */
public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener {

	BaiduMap baiduMap;
	private final List<Overlay> overlays = new ArrayList<Overlay>();

	public OverlayManager(BaiduMap baiduMap) {
		this.baiduMap = baiduMap;
	}

	public abstract List<OverlayOptions> getOverlayOptions();

	/**
	 * Replaces the overlays this manager put on the map earlier with the current ones.
	 */
	public final void addToMap() {
		for (Overlay overlay : overlays) {
			overlay.remove();
		}
		overlays.clear();
		for (OverlayOptions options : getOverlayOptions()) {
			overlays.add(baiduMap.addOverlay(options));
		}
	}

	/**
	 * Centres the map on the middle of this manager's markers.
	 */
	public void zoomToSpan() {
		double minLat = Double.MAX_VALUE, maxLat = -Double.MAX_VALUE;
		double minLng = Double.MAX_VALUE, maxLng = -Double.MAX_VALUE;
		boolean found = false;
		for (Overlay overlay : overlays) {
			if (overlay instanceof Marker) {
				LatLng point = ((Marker) overlay).getPosition();
				minLat = Math.min(minLat, point.latitude);
				maxLat = Math.max(maxLat, point.latitude);
				minLng = Math.min(minLng, point.longitude);
				maxLng = Math.max(maxLng, point.longitude);
				found = true;
			}
		}
		if (found) {
			baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(
					(minLat + maxLat) / 2, (minLng + maxLng) / 2)));
		}
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		return overlays.contains(marker);
	}
}
