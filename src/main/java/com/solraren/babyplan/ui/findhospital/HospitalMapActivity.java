/*
 * Shows the hospitals of a chosen city on a map, together with the user's stored position. init
 * reads the coordinates and, if an access code is stored, looks up that city in the "city" table.
 * Without a code it opens the city picker with request code 2, and onActivityResult handles the
 * pick. searchHospitals clears the map and the shared hospitals list, then starts
 * LoadHospitalsRunnable on a new thread. showHospitalMarkers draws one marker per entry, using
 * hospitalCount and markerIcons, which must cover the first hospitalCount entries of hospitals.
 * The helper listeners receive this activity and use its package-visible fields.
 */
package com.solraren.babyplan.ui.findhospital;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.base.BaseActivity;
import com.solraren.babyplan.ui.entity.City;
import com.solraren.babyplan.ui.entity.ValueBag9;
import com.solraren.babyplan.ui.settings.CitysListActivity;
import com.solraren.babyplan.utils.common.AreaDao;
import com.solraren.babyplan.utils.common.DatabaseManager;
import com.solraren.babyplan.utils.dialog.CheckVipDialogBuilder;
import com.solraren.babyplan.utils.plug.toast.ToastType;
import com.solraren.babyplan.utils.plug.materialshowcaseview.ShowcaseBuilder;
import com.solraren.babyplan.utils.plug.materialshowcaseview.ShowcaseConfig;
import com.solraren.babyplan.utils.widget.CryptoUtils;
import com.solraren.babyplan.utils.widget.Log2;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 门诊地图
 * 
 * 
 */
@ContentView(R.layout.activity_hospitalmap)
public class HospitalMapActivity extends BaseActivity {

	@ViewInject(R.id.bmapView)
	private MapView mapView;
	@ViewInject(R.id.tv_area)
	private TextView areaView;// 地区
	
	BaiduMap baiduMap;
	Marker myMarker;// 定位坐标点
	double longitude;// 经度
	double latitude;// 纬度
	Marker[] hospitalMarkers;// 医院
	BitmapDescriptor[] markerIcons;// 医院图标

	int hospitalCount;// 医院数量

	private String cityName;// 城市名称
	private String cityCode;// 城市代号
	private String cityShortName;// 城市简称
	private LatLng currentLatLng;// 定位点
	private final String TAG = "HospitalMapActivity";

	/**
	 * Shared list of ValueBag9 rows. searchHospitals empties it, loadHospitalsFromTable fills it,
	 * and marker index i matches entry i.
	 */
	List hospitals = new ArrayList<>();
	BitmapDescriptor myPositionIcon = BitmapDescriptorFactory
			.fromResource(R.drawable.icon_myposition);
	Handler hospitalSelectHandler = new HospitalSelectHandler(this);

	/**
	 * 重新定位
	 * 
	 * @param longitude
	 * @param latitude
	 */
	final void showRelocateDialog(double longitude, double latitude) {
		LinearLayout dialogLy = (LinearLayout) LayoutInflater.from(this)
				.inflate(R.layout.dialog_txt_ok_cancel, null);
		// The dialog is shown before its window content is set. AlertDialog builds its own content
		// when first shown, and that would overwrite a view set earlier.
		Dialog dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		dialog.getWindow().setContentView(dialogLy);
		((Button) dialogLy.findViewById(R.id.btn_queding))
				.setOnClickListener(new AddMarkerClickListener(this, latitude,
						longitude, dialog));
		// 取消
		((Button) dialogLy.findViewById(R.id.btn_quxiao))
				.setOnClickListener(new DialogDismissClickListener(this, dialog));
		((TextView) dialogLy.findViewById(R.id.tv_dialog_title)).setText("重新定位");
		((TextView) dialogLy.findViewById(R.id.tv_dialog_content)).setText("您确定要重新定位吗?");
	}

	/**
	 * Reads every row of the named table into hospitals, one ValueBag9 per row. The "hostime"
	 * column goes into the seventh slot. If a row fails, the rows read before it stay in the list.
	 * The cursor is closed whether or not an exception occurred.
	 */
	final void loadHospitalsFromTable(String name) {
		Cursor cursor = null;
		try {
			cursor = DatabaseManager.getDatabase().rawQuery(
					"select * from  " + name, null);
			ValueBag9 bag9;
			String mhosName, mhoslon, mhoslat, mhoslevel, mhostel, mhosaddr;
			while (cursor.moveToNext()) {
				bag9 = new ValueBag9();
				mhosName = cursor.getString(cursor.getColumnIndex("hosname"))
						.trim();
				mhostel = cursor.getString(cursor.getColumnIndex("hostel"));
				mhosaddr = cursor.getString(cursor.getColumnIndex("hosaddr"));
				mhoslon = cursor.getString(cursor.getColumnIndex("hoslon"));
				mhoslat = cursor.getString(cursor.getColumnIndex("hoslat"));
				mhoslevel = cursor.getString(cursor.getColumnIndex("hostime"));

				bag9.setSecond(decodeHospitalName(mhosName));
				bag9.setFourth(mhostel);
				bag9.setSixth(mhosaddr);
				bag9.setNinth(mhoslat);
				bag9.setEighth(mhoslon);
				bag9.setSeventh(mhoslevel);
				hospitals.add(bag9);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (cursor != null) {
			cursor.close();
		}
	}

	/**
	 * Decrypts the stored name, then URL-decodes it. If either step throws, it returns null, so a
	 * hospital's name slot can be null.
	 */
	private String decodeHospitalName(String secondParam) {
		String hosName = null;
		try {
			secondParam = URLDecoder.decode(CryptoUtils.decrypt(
					secondParam, "YOUR_KEY"));
			hosName = secondParam;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return hosName;
	}

	private void showMyPosition() {
		// Moves the camera to the stored position first, then sets zoom level 8 as a separate
		// update.
		currentLatLng = new LatLng(latitude, longitude);
		MapStatusUpdate msu = MapStatusUpdateFactory
				.newLatLng(currentLatLng);
		baiduMap.setMapStatus(msu);
		msu = MapStatusUpdateFactory.zoomTo(8.0f);
		baiduMap.setMapStatus(msu);
		MarkerOptions option = new MarkerOptions()
				.position(currentLatLng).icon(myPositionIcon).zIndex(9)
				.draggable(true);
		// 将marker添加到地图上
		if (latitude > 1.0 && longitude > 1.0) {
			// Like the info screen, this treats coordinates of 1.0 or below as no fix. In that
			// case no marker is added and myMarker keeps its previous value.
			myMarker = (Marker) (baiduMap.addOverlay(option));
		}
	}

	/**
	 * 显示指南
	 */
	private void showGuideShowcase() {
		ShowcaseConfig config = new ShowcaseConfig();
		// The showcase starts 500 ms after this call. The activity's TAG is passed to
		// ShowcaseBuilder as its identifier.
		config.setDelay(500L);
		ShowcaseBuilder builder = new ShowcaseBuilder(HospitalMapActivity.this,
				TAG);
		builder.setConfig(config);
		builder.addItem(areaView, "选择您所在的地区", "我知道了");
		builder.start();
	}

	/**
	 * 搜索门诊
	 * 
	 * @param cityShortn
	 */
	private void searchHospitals(String cityShortn) {
		String shortName = cityShortn.trim();
		// A blank short name only shows a toast and leaves the map and list as they were. The
		// untrimmed value is what gets passed to the loader thread.
		if (shortName.equals("")) {
			showToast("暂无门诊信息", ToastType.INFO);
		} else {
			baiduMap.clear();
			if (hospitals != null) {
				hospitals.clear();
			}
			if (hospitalMarkers != null) {
				for (int i = 0; i < hospitalMarkers.length; i++) {
					hospitalMarkers[i].remove();
				}
			}
			new Thread(new LoadHospitalsRunnable(this,
					cityShortn)).start();
		}

	}

	/**
	 * 返回
	 */
	@Override
	public void Pre(View v) {
		finish();
	}

	/**
	 * 显示门诊定位标记
	 */
	public void showHospitalMarkers() {
		// Redraws the user's marker as well, so resetOverlay can clear everything first and
		// rebuild from the current list.
		showMyPosition();
		// 在百度地图展示门诊marker
		hospitalMarkers = new Marker[hospitalCount];
		for (int i = 0; i < hospitalCount; i++) {
			// Reads the ninth slot as latitude and the eighth as longitude, the same order
			// loadHospitalsFromTable uses when it fills them.
			LatLng hospitalLatLng = new LatLng(
					Double.parseDouble(((ValueBag9) hospitals
							.get(i)).getNinth()),
					Double.parseDouble(((ValueBag9) hospitals
							.get(i)).getEighth()));
			MarkerOptions option = new MarkerOptions()
					.position(hospitalLatLng).icon(markerIcons[i])
					.zIndex(9).draggable(true);
			hospitalMarkers[i] = (Marker) baiduMap
					.addOverlay(option);
		}
		// Drag events for all the markers go to one listener, which also receives this activity.
		baiduMap.setOnMarkerDragListener(new HospitalMarkerDragListener(
				this));
	}

	/**
	 * 显示门诊Dialog
	 * 
	 * @param name
	 * @param address
	 * @param index
	 */
	public void showHospitalDialog(String name, String address, final int index) {
		// 提示
		CheckVipDialogBuilder builder = new CheckVipDialogBuilder(
				this);
		builder.setMessage("门诊名称: " + name + "\n" + "门诊地址: " + address);
		builder.setTitle("门诊信息");
		// The index selects the entry in hospitals that the detail view uses.
		builder.setPositiveButton("查看详细", new HospitalDialogClickListener(
				this, index));
		builder.setNegativeButton("取消", new DismissButtonListener(this));
		builder.create().show();
	}

	public void clearOverlay(View view) {
		baiduMap.clear();
	}

	@Override
	public void init() {
		ViewUtils.inject(this);
		longitude = (Double) application.getValue("Longitude");
		latitude = (Double) application.getValue("Latitude");
		baiduMap = mapView.getMap();
		baiduMap.setOnMarkerClickListener(new HospitalMarkerClickListener(this));
		// 显示上次选择的地区对应的门诊
		String accessCode = application.getAccessCode();
		Log2.logError(TAG, accessCode);
		// With no stored access code, the user must pick a city first, and the result arrives in
		// onActivityResult with request code 2.
		if (accessCode == null) {
			startActivityForResult(new Intent(this, CitysListActivity.class), 2);
		} else {
			// Single quotes in the code are doubled before it is put into the SQL literal. For
			// example, a'b becomes 'a''b'.
			ArrayList areaList = AreaDao
					.getInstance(this)
					.queryAreas(
							"select * from city where code = '"
									+ accessCode.trim().replace("'", "''") + "'");
			// If no city matches, the area label and map stay empty.
			if (areaList != null && areaList.size() != 0) {
				areaView.setText(((City) areaList.get(0)).getName());
				searchHospitals(((City) areaList.get(0))
						.getShortName());
			}
		}
	}

	@Override
	public void loadData() {
		// 显示使用指南
		showGuideShowcase();
		baiduMap.setOnMapClickListener(new HospitalMapClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the picker's request code 2 with a non-null Intent is handled, and the result code
		// is not checked. The short name is what selects the hospitals.
		if (requestCode == 2 && data != null) {
			cityName = data.getStringExtra("name"); // 城市名称
			cityCode = data.getStringExtra("code"); // 城市代号
			cityShortName = data.getStringExtra("short"); // 城市简称
			areaView.setText(cityName);
			searchHospitals(cityShortName);
		}
	}

	@Override
	protected void onDestroy() {
		mapView.onDestroy();
		super.onDestroy();
		// Frees the first hospitalCount marker icons after the map view has been destroyed.
		for (int i = 0; i < hospitalCount; i++) {
			markerIcons[i].recycle();
		}
	}

	@Override
	protected void onPause() {
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	/**
	 * 重置定位标记
	 * 
	 * @param view
	 */
	public void resetOverlay(View view) {
		// Redraws from the current hospitals list without loading it again.
		clearOverlay(null);
		showHospitalMarkers();
	}

	/**
	 * 选择区域
	 * 
	 * @param view
	 */
	@OnClick(R.id.btn_select)
	public void selectArea(View view) {
		Intent intent = new Intent(this, CitysListActivity.class);
		startActivityForResult(intent, 2);
	}
}
