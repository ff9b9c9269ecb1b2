package com.solraren.babyplan.ui.findhospital;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;
import com.solraren.babyplan.R;

// 步行路线图层，此类用于显示步行路线规划结果对该图层进行管理
class HospitalWalkingOverlay extends WalkingRouteOverlay {

    final HospitalInfoActivity activity;

	public HospitalWalkingOverlay(HospitalInfoActivity activity, BaiduMap baiduMap) {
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
	 * The hospital icon marks the walking route end only while dummyFlag is set. Otherwise null is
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
