/*
 * Reports the end of a marker drag in a long toast. Start and in-progress drag events are ignored,
 * and this listener does not change the activity's stored coordinates.
 */
package com.solraren.babyplan.ui.findhospital;

import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;

// 地图 Marker 拖拽事件监听函数接口
class HospitalMarkerDragListener implements BaiduMap.OnMarkerDragListener {

    final HospitalMapActivity activity;

    HospitalMarkerDragListener(HospitalMapActivity activity){
        this.activity = activity;
    }
	/**
	 * 当拖拽开始时，调用此方法
	 */
	@Override
	public void onMarkerDragStart(Marker marker) {
	}
	/**
	 * 当拖拽结束时，调用此方法
	 */
	@Override
	public void onMarkerDragEnd(Marker marker) {
		// The toast text gives latitude first, then longitude.
		Toast.makeText(activity,
				"拖拽结束，新位置：" + marker.getPosition().latitude + ", "
						+ marker.getPosition().longitude, Toast.LENGTH_LONG)
				.show();
	}
	/**
	 * 当拖拽中时，调用此方法
	 */
	@Override
	public void onMarkerDrag(Marker marker) {
	}
}
