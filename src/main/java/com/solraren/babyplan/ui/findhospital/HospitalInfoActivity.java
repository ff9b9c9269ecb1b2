/*
 * Shows one hospital's name, phone, address and hours, and plans a route to it from the user's
 * stored position. init reads the shared "hospital", "Longitude" and "Latitude" values and fills
 * the text views. loadData then starts a walking search, and initRouteSearch depends on those
 * fields, so init must run first. Each mode button rebuilds the start and end nodes, which clears
 * the map and any previous route, and then starts a search. The matching onGet*RouteResult
 * callback keeps the first route line, draws it and reveals the prev/next buttons. nodeClick uses
 * stepIndex to step through that route's steps.
 */
package com.solraren.babyplan.ui.findhospital;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.baidu.mapapi.overlayutil.TransitRouteOverlay;
import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.base.BaseActivity;
import com.solraren.babyplan.ui.entity.ValueBag9;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 门诊信息
 * 
 */
@ContentView(R.layout.activity_hospitalinfo)
public class HospitalInfoActivity extends BaseActivity implements
		BaiduMap.OnMapClickListener, OnGetRoutePlanResultListener {
	private final String TAG = HospitalInfoActivity.class.getSimpleName();
	@ViewInject(R.id.tv_hospitalinfo_name)
	TextView nameView;// 门诊名称
	@ViewInject(R.id.tv_hospitalinfo_tel)
	TextView telView;// 电话
	@ViewInject(R.id.tv_hospitalinfo_address)
	TextView addressView;// 地址
	@ViewInject(R.id.tv_hospitalinfo_time)
	TextView timeView;// 时间
	@ViewInject(R.id.map)
	private MapView mapView;

	@ViewInject(R.id.btn_walk)
	private TextView walkButton;// 步行搜索
	@ViewInject(R.id.btn_transit)
	private TextView transitButton;// 公交搜索
	@ViewInject(R.id.btn_drive)
	private TextView driveButton;// 驾车搜索

	@ViewInject(R.id.rlytmap)
	private RelativeLayout mapLayout;
	@ViewInject(R.id.tv_title_txt)
	private TextView titleView;

	/**
	 * Slots read here: second is the name, fourth the phone, sixth the address, seventh the hours,
	 * ninth the latitude and eighth the longitude, the last two stored as numeric strings.
	 */
	private ValueBag9 hospital;// 门诊
	private double longitude;// 经度
	private double latitude;// 纬度

	private PlanNode fromNode;// 出发地
	private PlanNode toNode;// 目的地

	@ViewInject(R.id.pre)
	private Button prevButton = null;// 上一个节点
	@ViewInject(R.id.next)
	private Button nextButton = null;// 下一个节点
	/**
	 * Index into currentRoute.getAllStep() of the step shown last. It is -1 until "next" is first
	 * pressed, and each new route result sets it back to -1.
	 */
	int stepIndex = -1;
	private RouteLine currentRoute = null;// 存储路线规划结果
	private OverlayManager overlayManager = null;// 路线规划结果覆盖物
	boolean dummyFlag = false;
	private TextView popupView = null;// 弹出框
	private BaiduMap baiduMap = null;// 百度地图控制器
	private RoutePlanSearch routeSearch = null;// 搜索实例

	/**
	 * Links this activity to map taps and route results before any search runs, because results
	 * arrive asynchronously through onGet*RouteResult.
	 */
	private void initRouteSearch() {
		baiduMap = mapView.getMap();
		// 初始化隐藏
		prevButton.setVisibility(View.INVISIBLE);
		nextButton.setVisibility(View.INVISIBLE);

		baiduMap.setOnMapClickListener(this);
		routeSearch = RoutePlanSearch.newInstance();
		routeSearch.setOnGetRoutePlanResultListener(this);
		// Walking is the default first search, although no tab colour is changed here.
		buildRouteNodes();
		routeSearch.walkingSearch(new WalkingRoutePlanOption().from(fromNode)
				.to(toNode));
	}

	/**
	 * Paints all three mode tabs in the inactive colours, so the caller only has to repaint the
	 * tab it selects.
	 */
	private void resetTabColors() {
		walkButton.setTextColor(Color.parseColor("#333333"));
		driveButton.setTextColor(Color.parseColor("#333333"));
		transitButton.setTextColor(Color.parseColor("#333333"));

		walkButton.setBackgroundColor(Color.parseColor("#b8b8b8"));
		driveButton.setBackgroundColor(Color.parseColor("#b8b8b8"));
		transitButton.setBackgroundColor(Color.parseColor("#b8b8b8"));
	}

	/**
	 * 各地图搜索模块都是由节点设置的
	 */
	private void buildRouteNodes() {
		// Clearing the route makes nodeClick ignore presses until a new result arrives, and
		// baiduMap.clear() removes the old overlay. The buttons stay hidden until a result
		// callback succeeds.
		currentRoute = null;
		prevButton.setVisibility(View.INVISIBLE);
		nextButton.setVisibility(View.INVISIBLE);

		baiduMap.clear();

		LatLng currentLatLng = new LatLng(latitude, longitude);
		// The ninth slot is the latitude and the eighth the longitude. A slot that is not a number
		// throws NumberFormatException.
		LatLng hospitalLatLng = new LatLng(Double.parseDouble(hospital
				.getNinth()), Double.parseDouble(hospital.getEighth()));

		fromNode = PlanNode.withLocation(currentLatLng);
		toNode = PlanNode.withLocation(hospitalLatLng);
	}

	/**
	 * 返回
	 */
	@Override
	public void Pre(View view) {
		finish();
	}

	/**
	 * 拨打电话
	 * 
	 * @param view
	 */
	@OnClick(R.id.btn_boda)
	public void bodaTel(View view) {
		String tel = hospital.getFourth();
		// An empty number makes no call. ACTION_CALL dials directly instead of opening the dialer.
		if (!tel.equals("")) {
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
					+ tel));
			startActivity(intent);
		}
	}

	/**
	 * 门诊详细的路径（布局中地址一行的 onClick）
	 * 
	 * @param view
	 */
	public void seePath(View view) {
		startActivity(new Intent(this, HosPathActivity.class));
	}

	@Override
	public void init() {
		ViewUtils.inject(this);
		titleView.setText(getResources().getString(
				R.string.activity_hospitalinfo_top_name));
		hospital = (ValueBag9) application.getValue("hospital");
		longitude = (Double) application.getValue("Longitude");
		latitude = (Double) application.getValue("Latitude");

		nameView.setText(hospital.getSecond());
		telView.setText(hospital.getFourth());
		addressView.setText(hospital.getSixth());
		timeView.setText(hospital.getSeventh());

		// The map area shows only when both coordinates exceed 1.0. For example, 0.0/0.0 with no
		// position fix hides it, but loadData still starts a route search.
		if (longitude > 1.0 && latitude > 1.0) {
			mapLayout.setVisibility(View.VISIBLE);
		} else {
			mapLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void loadData() {
		initRouteSearch();
	}

	/**
	 * Handles the prev and next buttons. With a 3-step route, "next" moves stepIndex from -1 to 0,
	 * 1 and 2, and a further "next" returns because 2 >= 3 - 1. "prev" stops at 0, so the map
	 * never goes back to the no-step state.
	 */
	public void nodeClick(View v) {
		LatLng nodeLocation = null;
		String nodeTitle = null;
		Object step = null;

		if (currentRoute == null || currentRoute.getAllStep() == null) {
			return;
		}
		if (stepIndex == -1 && v.getId() == R.id.pre) {
			return;
		}
		if (v.getId() == R.id.next) {
			if (stepIndex >= currentRoute.getAllStep().size() - 1) {
				return;
			}
			stepIndex++;
		} else if (v.getId() == R.id.pre) {
			if (stepIndex <= 0) {
				return;
			}
			stepIndex--;
		}

		step = currentRoute.getAllStep().get(stepIndex);

		// Walking, driving and transit steps each give the location of the step's entrance and its
		// instruction text, and these two values place the popup.
		if (step instanceof DrivingRouteLine.DrivingStep) {
			nodeLocation = ((DrivingRouteLine.DrivingStep) step).getEntrace()
					.getLocation();
			nodeTitle = ((DrivingRouteLine.DrivingStep) step).getInstructions();
		} else if (step instanceof WalkingRouteLine.WalkingStep) {
			nodeLocation = ((WalkingRouteLine.WalkingStep) step).getEntrace()
					.getLocation();
			nodeTitle = ((WalkingRouteLine.WalkingStep) step).getInstructions();
		} else if (step instanceof TransitRouteLine.TransitStep) {
			nodeLocation = ((TransitRouteLine.TransitStep) step).getEntrace()
					.getLocation();
			nodeTitle = ((TransitRouteLine.TransitStep) step).getInstructions();
		}

		// A step of any other type, or one lacking a location or text, leaves the map unchanged.
		if (nodeLocation == null || nodeTitle == null) {
			return;
		}

		baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(nodeLocation));
		// Each press builds a new popup view. showInfoWindow replaces the window shown before it,
		// and onMapClick hides it.
		popupView = new TextView(this);
		popupView.setBackgroundResource(R.drawable.popup);
		popupView.setTextColor(Color.BLACK);
		popupView.setText(nodeTitle);
		baiduMap.showInfoWindow(new InfoWindow(popupView, nodeLocation, 0));
	}

	@Override
	protected void onDestroy() {
		// The route searcher is released before the map view, and both are released before the
		// superclass teardown.
		routeSearch.destroy();// 释放资源
		mapView.onDestroy();
		super.onDestroy();
	}

	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult result) {
		// A null result or any error code only shows a toast, so the route and buttons from
		// buildRouteNodes stay cleared.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(this, "抱歉，未找到驾车信息", Toast.LENGTH_SHORT).show();
			return;
		}

		if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {

		} else if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			try {
				// The buttons become visible before get(0). If the list is empty, get(0) throws,
				// the catch shows the toast, and currentRoute stays null because buildRouteNodes
				// cleared it, so nodeClick does nothing.
				stepIndex = -1;
				prevButton.setVisibility(View.VISIBLE);
				nextButton.setVisibility(View.VISIBLE);
				currentRoute = result.getRouteLines().get(0);
				DrivingRouteOverlay overlay = new HospitalDrivingOverlay(this,
						baiduMap);
				overlayManager = overlay;
				// Marker taps on the route go to this overlay. It replaces any listener set by an
				// earlier search.
				baiduMap.setOnMarkerClickListener(overlay);
				overlay.setData(result.getRouteLines().get(0));
				overlay.addToMap();
				overlay.zoomToSpan();
			} catch (Exception e) {
				Toast.makeText(this, "抱歉，未找到驾车信息", Toast.LENGTH_SHORT).show();
			}

		}
	}

	@Override
	public void onGetTransitRouteResult(TransitRouteResult result) {
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(this, "抱歉，未找到公交信息", Toast.LENGTH_SHORT).show();
			return;
		}

		if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {

		} else if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			// Same flow as the driving result, but with the transit overlay.
			try {
				stepIndex = -1;
				prevButton.setVisibility(View.VISIBLE);
				nextButton.setVisibility(View.VISIBLE);
				currentRoute = result.getRouteLines().get(0);
				TransitRouteOverlay overlay = new HospitalTransitOverlay(this,
						baiduMap);
				baiduMap.setOnMarkerClickListener(overlay);
				overlayManager = overlay;
				overlay.setData(result.getRouteLines().get(0));
				overlay.addToMap();
				overlay.zoomToSpan();
			} catch (Exception e) {
				Toast.makeText(this, "抱歉，未找到公交信息", Toast.LENGTH_SHORT).show();
			}

		}
	}

	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult result) {
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(this, "抱歉，未找到步行信息", Toast.LENGTH_SHORT).show();
			return;
		}

		if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
			// 起终点模糊
		} else if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			// Same flow as the driving result, but with the walking overlay.
			try {
				stepIndex = -1;
				prevButton.setVisibility(View.VISIBLE);
				nextButton.setVisibility(View.VISIBLE);
				currentRoute = result.getRouteLines().get(0);
				WalkingRouteOverlay overlay = new HospitalWalkingOverlay(this,
						baiduMap);
				baiduMap.setOnMarkerClickListener(overlay);
				overlayManager = overlay;
				overlay.setData(result.getRouteLines().get(0));
				overlay.addToMap();
				overlay.zoomToSpan();
			} catch (Exception e) {
				Toast.makeText(this, "抱歉，未找到步行信息", Toast.LENGTH_SHORT).show();
			}

		}
	}

	@Override
	public void onMapClick(LatLng point) {
		// Tapping the map closes the step popup opened by nodeClick.
		baiduMap.hideInfoWindow();
	}

	@Override
	public boolean onMapPoiClick(MapPoi poi) {
		return false;
	}

	@Override
	protected void onPause() {
		// The map view receives the activity's pause and resume calls, as the map SDK requires.
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}

	/**
	 * 发起驾车路线搜索
	 * 
	 * @param v
	 */
	@OnClick(R.id.btn_drive)
	public void searchDrive(View v) {
		buildRouteNodes();
		resetTabColors();
		// After resetTabColors, only this tab gets the active colours.
		driveButton.setTextColor(Color.parseColor("#ffffff"));
		driveButton.setBackgroundColor(Color.parseColor("#09a5e9"));
		routeSearch.drivingSearch((new DrivingRoutePlanOption()).from(fromNode)
				.to(toNode));
	}

	/**
	 * 发起公交路线规划搜索
	 * 
	 * @param v
	 */
	@OnClick(R.id.btn_transit)
	public void searchTransit(View v) {
		buildRouteNodes();
		resetTabColors();
		transitButton.setTextColor(Color.parseColor("#ffffff"));
		transitButton.setBackgroundColor(Color.parseColor("#09a5e9"));
		// Transit planning needs a city name, and this search always uses a fixed one, whatever
		// the two points are.
		routeSearch.transitSearch((new TransitRoutePlanOption()).from(fromNode)
				.city("沧州").to(toNode));
	}

	/**
	 * 发起步行路线规划搜索
	 */
	@OnClick(R.id.btn_walk)
	public void searchWalk(View v) {
		buildRouteNodes();
		resetTabColors();
		walkButton.setTextColor(Color.parseColor("#ffffff"));
		walkButton.setBackgroundColor(Color.parseColor("#09a5e9"));
		routeSearch.walkingSearch((new WalkingRoutePlanOption()).from(fromNode)
				.to(toNode));
	}
}
