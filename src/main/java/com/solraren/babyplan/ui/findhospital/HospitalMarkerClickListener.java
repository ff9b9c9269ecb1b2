/*
 * Maps a tapped marker back to its hospital by index and opens that hospital's dialog. Every
 * marker tap is consumed.
 */
package com.solraren.babyplan.ui.findhospital;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.solraren.babyplan.ui.entity.ValueBag9;

// 地图Marker覆盖物点击监听接口
class HospitalMarkerClickListener implements BaiduMap.OnMarkerClickListener {

	final HospitalMapActivity activity;

	HospitalMarkerClickListener(HospitalMapActivity activity){
		this.activity = activity;
	}
	/**
	 * 地图 Marker 覆盖物点击事件监听函数
	 * @param marker 被点击的 marker
	 */
	@Override
	public boolean onMarkerClick(Marker marker) {
		// Markers are matched by reference. Index i must mean the same hospital in hospitalMarkers
		// and hospitals, for i below hospitalCount.
		for (int i = 0; i < activity.hospitalCount; i++) {
			if (marker == (activity.hospitalMarkers[i])) {
				activity.showHospitalDialog(((ValueBag9) activity.hospitals.get(i)).getSecond(),
						((ValueBag9) activity.hospitals.get(i)).getSixth(),i);
			}
		}
		// True is returned even when no hospital matched, such as for the user's own marker, so
		// the map does no default handling.
		return true;
	}
}
