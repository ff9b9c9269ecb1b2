// Plain stand-in for the Baidu Map SDK (not rebuilt): no map renderer; search answers are worked out from the positions given.
package com.baidu.mapapi.search.geocode;

public interface OnGetGeoCoderResultListener {

	void onGetGeoCodeResult(GeoCodeResult result);

	void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
