/*
 * Moves the user's position marker when a dialog view is clicked. The old marker is taken off the
 * activity's map and a new draggable one is added at the coordinates given at construction. The
 * activity's stored longitude and latitude are then updated to match, and the dialog is closed.
 */
package com.solraren.babyplan.ui.findhospital;

import android.app.Dialog;
import android.view.View;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

// 定义一个OnClickListener监听类，显示marker点。
class AddMarkerClickListener implements View.OnClickListener{
    final HospitalMapActivity activity;
    private final double latitude;
    private final double longitude;
    private final Dialog dialog;

    AddMarkerClickListener(HospitalMapActivity activity,double latitude,double longitude,Dialog dialog){
        this.activity = activity;
        this.latitude = latitude;
        this.longitude = longitude;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        // The marker is replaced only when one already exists; with none, the click just closes
        // the dialog and the activity's coordinates stay as they were.
        if (activity.myMarker != null) {
            activity.myMarker.remove();

            // 定义Maker坐标点
            LatLng point = new LatLng(latitude, longitude);
            //构建MarkerOption，用于在地图上添加Marker
            MarkerOptions options = new MarkerOptions()
                    .position(point)
                    .icon(activity.myPositionIcon)
                    .zIndex(9)
                    .draggable(true);
            //在地图上添加Marker，并显示
            activity.myMarker = (Marker) activity.baiduMap.addOverlay(options);
            // These stored values are what HospitalSelectHandler later publishes, so they must
            // follow the new marker.
            activity.longitude = longitude;
            activity.latitude = latitude;

        }
        dialog.dismiss();
    }
}
