package com.solraren.babyplan.ui.findhospital;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.solraren.babyplan.R;

// 加载医院信息数据
class LoadHospitalsRunnable implements Runnable {

	final HospitalMapActivity activity;
	private String data;

	public LoadHospitalsRunnable(HospitalMapActivity activity, String data) {
		this.activity = activity;
		this.data = data;
	}
	@Override
	public void run() {

		// The count is read only after loading, and the icon array is sized to it.
		activity.loadHospitalsFromTable(data);
		activity.hospitalCount = activity.hospitals.size();
		activity.markerIcons = new BitmapDescriptor[activity.hospitalCount];
		for (int i = 0; i < activity.hospitalCount; i++) {
			activity.markerIcons[i] = BitmapDescriptorFactory
					.fromResource(R.drawable.icon_hospital);
		}
		// Markers are drawn last, after every hospital has an icon, on the UI thread that owns the map.
		activity.runOnUiThread(activity::showHospitalMarkers);
	}
}
