/*
 * Forwards plain map taps to the map activity as a relocate request. Taps on a point of interest
 * are passed on unhandled.
 */
package com.solraren.babyplan.ui.findhospital;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

//地图点击事件监听器
class HospitalMapClickListener implements BaiduMap.OnMapClickListener {

    final HospitalMapActivity activity;

    HospitalMapClickListener(HospitalMapActivity activity){
        this.activity = activity;
    }
    /**
     * 地图单击事件回调函数
     * @param point 点击的地理坐标
     */
    @Override
    public void onMapClick(LatLng point) {
        // Longitude is passed first, then latitude.
        activity.showRelocateDialog(point.longitude,point.latitude);
    }
    /**
     * 地图内 Poi 单击事件回调函数
     * @param poi 点击的 poi 信息
     */
    @Override
    public boolean onMapPoiClick(MapPoi poi) {
        // Returning false leaves the point-of-interest tap unconsumed.
        return false;
    }
}
