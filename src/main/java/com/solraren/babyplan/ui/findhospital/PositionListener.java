/*
 * Location callback. For each non-null fix it copies the longitude and latitude into the activity
 * and starts a reverse geocode of that point on the activity's geoCoder. After any fix, the
 * activity's isFirstLocate flag ends up false.
 */
package com.solraren.babyplan.ui.findhospital;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;

/**
 * 定位监听器
 * 
 */
public class PositionListener implements BDLocationListener {

    public PositionListener(FindPositonAndHosActivity findpositonandhosactivity) {
        activity = findpositonandhosactivity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location != null) {
            activity.longitude = location.getLongitude();
            activity.latitude = location.getLatitude();
            LatLng point = new LatLng(activity.latitude,
                    activity.longitude);
            // 发起反地理编码
            ReverseGeoCodeOption rgc0 = new ReverseGeoCodeOption()
                    .location(point);
            activity.geoCoder.reverseGeoCode(rgc0);
            if (activity.isFirstLocate) {
                activity.isFirstLocate = false;
            }
        }
    }

    final FindPositonAndHosActivity activity;
}
