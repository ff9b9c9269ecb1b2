package com.solraren.babyplan.ui.findhospital;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.overlayutil.TransitRouteOverlay;
import com.solraren.babyplan.R;

class HospitalTransitOverlay extends TransitRouteOverlay {

	final HospitalInfoActivity activity;

	public HospitalTransitOverlay(HospitalInfoActivity activity, BaiduMap baiduMap) {
		super(baiduMap);
        this.activity = activity;
	}


	/**
	 * The start icon is used only while activity.dummyFlag is set. Otherwise null is handed to the
	 * base overlay.
	 */
	@Override
	public BitmapDescriptor getStartMarker() {

		if (activity.dummyFlag) {
			return BitmapDescriptorFactory.fromResource(R.drawable.icon_myposition);
		}
		return null;
	}

	/**
	 * The hospital icon marks the route end only while dummyFlag is set. Otherwise null is
	 * returned.
	 */
	@Override
	public BitmapDescriptor getTerminalMarker() {

		if (activity.dummyFlag) {
			return BitmapDescriptorFactory.fromResource(R.drawable.icon_hospital);
		}
		return null;
	}
}
