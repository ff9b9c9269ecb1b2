/*
 * Finds nearby clinics from the device's position and lists them, with hand-offs to a map screen
 * and a detail screen. init() registers a PositionListener on the location client, which repeats a
 * fix every 1000 ms, and sets up the reverse geocoder; onGetReverseGeoCodeResult turns the city
 * name into cityCode. loadData() must run before loadHospitals(), because it creates the shake
 * listener and the list adapter that later steps use. loadHospitals() posts the area request, and
 * handleResponse() fills the shared hospital list and five parallel lists that the click handlers
 * publish through application.
 */
package com.solraren.babyplan.ui.findhospital;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.base.BaseActivity;
import com.solraren.babyplan.annotation.controller.ControllerUtils;
import com.solraren.babyplan.ui.adapter.HospitalLocationAdapter;
import com.solraren.babyplan.ui.entity.ValueBag9;
import com.solraren.babyplan.utils.common.AppConfig;
import com.solraren.babyplan.utils.common.AppUtils;
import com.solraren.babyplan.utils.widget.Log2;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 查找医院的位置
 * 
 */
@ContentView(R.layout.activity_discovery_findhospital)
public class FindPositonAndHosActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener, OnGetGeoCoderResultListener {

	@ViewInject(R.id.lv_findhospital)
	private ListView hospitalList;
	@ViewInject(R.id.rlyt_bottom)
	private RelativeLayout bottomLayout;
	@ViewInject(R.id.tv_seeall)
	private TextView seeAllText;
	@ViewInject(R.id.tv_showmsg)
	private TextView messageText;
	@ViewInject(R.id.rlyt_nomessage)
	private RelativeLayout noMessageLayout;
	@ViewInject(R.id.btn_shoudong)
	private Button searchButton;

	private LocationClient locationClient;
	private BDLocationListener locationListener;
	private HospitalLocationAdapter adapter;
	double longitude, latitude;
	private String city;
	private String cityCode;

	GeoCoder geoCoder = null;
	boolean isFirstLocate = true;
	/**
	 * hospitals and the five lists below stay index-aligned: showHospitals clears all six together
	 * and adds to every one of them, or to none, for each JSON entry.
	 */
	private List hospitals = new ArrayList<ValueBag9>();
	private List lons = new ArrayList<String>();
	private List lats = new ArrayList<String>();
	private List names = new ArrayList<String>();
	private List tels = new ArrayList<String>();
	private List addresses = new ArrayList<String>();

	/**
	 * Created in loadData; loadHospitals unregisters it, so it must not be called before loadData.
	 */
	ShakeListener dataLoader = null;

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * 配置定位参数
	 */
	private void initLocation() {

		// locationClient must already exist, so init() creates it before calling this method.
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationMode.Hight_Accuracy);// 设置定位模式为高精度
		option.setCoorType("bd09ll");// 设置返回的定位结果坐标系
		int span = 1000;
		// A non-zero span makes the client deliver fixes repeatedly rather than once, which is why
		// onDestroy has to stop it.
		option.setScanSpan(span);// 设置发起定位请求的间隔
		option.setIsNeedAddress(true);// 需要地址信息
		option.setOpenGps(true);// 使用gps
		option.setLocationNotify(true);// gps有效时输出GPS结果
		option.setIsNeedLocationDescribe(true);// 需要位置语义化结果
		option.setIsNeedLocationPoiList(true);// 需要POI结果
		option.setIgnoreKillProcess(false);
		option.SetIgnoreCacheException(false);
		option.setEnableSimulateGps(false);

		locationClient.setLocOption(option);
		locationClient.start();
	}

	/**
	 * 显示提示确认框
	 */
	private void showDialog(String message) {

		AlertDialog dialog2 = null;
		AlertDialog.Builder builder = new AlertDialog.Builder(
				FindPositonAndHosActivity.this);
		dialog2 = builder.create();
		// The custom layout is set on the window only after show(), so it replaces the default
		// alert content instead of being overwritten by it.
		dialog2.show();
		Window window = dialog2.getWindow();
		window.setContentView(R.layout.show_center_dialog);
		Button btn_ok = (Button) window.findViewById(R.id.btn_ok);
		btn_ok.setOnClickListener(new DismissClickListener(FindPositonAndHosActivity.this,
				dialog2));
		TextView textView = (TextView) window.findViewById(R.id.textView1);
		textView.setText(message);
	}

	/**
	 * 展示appData
	 * 
	 * @param appData
	 */
	private void showHospitals(JSONArray appData) {
		// Clearing first makes each response replace the previous results rather than append to
		// them, and the adapter shares this same hospitals list.
		hospitals.clear();
		names.clear();
		tels.clear();
		lons.clear();
		lats.clear();
		addresses.clear();
		int len = appData.length();
		for (int i = 0; i < len; i++) {
			ValueBag9 v = new ValueBag9();
			try {
				JSONObject obj = (JSONObject) appData.get(i);

				String name = obj.optString("名称");
				String tel = obj.optString("电话");
				v.setFirst(obj.optString("门诊ID"));
				v.setSecond(name);
				v.setThird(obj.optString("评分"));
				v.setFourth(tel);
				v.setFifth(obj.optString("距离"));
				String address = obj.optString("地址");
				v.setSixth(address);
				v.setSeventh(obj.optString("开诊日期"));

				// Index 0 of the split coordinate feeds the longitude fields and index 1 the
				// latitude fields. If the split yields fewer than two parts, the exception is
				// thrown before any list add, so that entry is skipped in all six lists.
				String loactions[] = AppUtils.splitByDelimiter(
						obj.optString("坐标"), ",");

				v.setEighth(loactions[0]);
				v.setNinth(loactions[1]);

				names.add(name);
				tels.add(tel);
				lons.add(loactions[0]);
				lats.add(loactions[1]);
				addresses.add(address);

				hospitals.add(v);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// For example, three parsed entries give the text "以上为距离最近的3个门诊，请以实际为准"; zero entries
		// restore the default prompt set in loadData.
		int size = hospitals.size();
		if (size > 0) {
			seeAllText.setText(" * 以上为距离最近的" + size + "个门诊，请以实际为准");
		} else {
			seeAllText.setText("点击查看全部门诊");
		}
		adapter.notifyDataSetChanged();
		Animation anim = AnimationUtils.loadAnimation(
				FindPositonAndHosActivity.this, R.anim.block_move_right);
		hospitalList.startAnimation(anim);
	}

	/**
	 * Shows the waiting layout and starts a 3000 ms TimeoutRunnable. It only issues the request
	 * when a position is known. Each call posts a new timeout, so repeated calls leave several
	 * pending.
	 */
	final void loadHospitals() {
		// 反注册震动监听
		dataLoader.unregister();

		noMessageLayout.setVisibility(View.VISIBLE);
		bottomLayout.setVisibility(View.GONE);

		/**
		 * 3秒以后执行超时处理
		 */
		android.os.Handler timeoutHandler = new android.os.Handler();
		timeoutHandler.postDelayed(new TimeoutRunnable(this), 3000);

		// Both coordinates default to 0.0, which is treated here as "no fix yet". In that case
		// only a wait message is shown.
		if (longitude != 0.0 && latitude != 0.0) {
			/**
			 * 有经纬度坐标时才查找附近的医院
			 */
			requestHospitalsInArea(cityCode);

		} else {
			messageText.setText("网络不给力啊,再等等...");
		}
	}

	/**
	 * 按地区请求附近的门诊
	 * 
	 */
	private void requestHospitalsInArea(String citycode) {

		com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
		// Each coordinate is turned into a string and passed through AppUtils.encryptParam before
		// it is sent. The area value is cityCode, which stays null until reverse geocoding has
		// matched a city.
		params.addBodyParameter("longitude", AppUtils.encryptParam(longitude
				+ ""));
		params.addBodyParameter("latitude",
				AppUtils.encryptParam(latitude + ""));
		params.addBodyParameter("area", AppUtils.encryptParam(citycode));

		com.lidroid.xutils.HttpUtils http = new com.lidroid.xutils.HttpUtils();
		http.send(HttpMethod.POST, "http://service.example"
				+ AppConfig.searchNearHospitalUrl, params, new HospitalListCallback(FindPositonAndHosActivity.this));
	}
	
	/**
	 * A null response means the request failed and asks the user to shake again. Otherwise the
	 * payload is extracted, logged and parsed as an array under "message"/"messagelist". A missing
	 * or empty array opens a dialog.
	 */
	final void handleResponse(String response){
		if(response==null){
			messageText.setText("获取数据失败，请重新摇一下");
		}else{
			String extractData = AppUtils.extractStringValue(response);
			Log2.logFault("FindPositonAndHosActivity", extractData);
			JSONArray jsonObject = AppUtils.parseJsonArrayFromText(extractData,
					"message", "messagelist", controller);

			if (jsonObject == null) {
				showDialog("");
			} else if (jsonObject.length() == 0) {
				showDialog("");
			} else {
				// 操作查找到的门诊信息
				try {
					// The check searches the whole extracted text, not a field. If "FF" appears
					// anywhere, the first element's "FF" value is shown in a dialog and the list
					// is left unchanged.
					int index = extractData.indexOf("FF");
					if (index >= 0) {
						String errorMsg = ((JSONObject) jsonObject.get(0))
								.optString("FF");
						showDialog(errorMsg);
					} else {
						// The layouts are swapped only on the success path. On every other path
						// the waiting layout set by loadHospitals stays visible.
						noMessageLayout.setVisibility(View.GONE);
						bottomLayout.setVisibility(View.VISIBLE);
						showHospitals(jsonObject);
						
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}		
		
	}

	@Override
	public void onDestroy() {
		/**
		 * 关闭定位，否则定位服务会一直运行等待定位结果
		 */
		if (locationClient != null) {
			// The null checks cover teardown before init or loadData has created these objects.
			locationClient.stop();
		}
		if (dataLoader != null) {
			dataLoader.unregister();
		}
		if (geoCoder != null) {
			geoCoder.destroy();
		}
		super.onDestroy();
	}

	@OnClick(R.id.icon_map)
	public void seeHosMap(View view) {
		// The map click and the search button publish the same keys with the same values, so
		// HospitalMapActivity gets identical input from either entry point.
		application.addValue("entitys", hospitals);
		application.addValue("Longitude", longitude);
		application.addValue("Latitude", latitude);

		application.addValue("lats", lats);
		application.addValue("lons", lons);
		application.addValue("names", names);
		application.addValue("tels", tels);
		application.addValue("address", addresses);

		ControllerUtils.getInstance(this).postActivityMessage(handler, getPackageName(),
				HospitalMapActivity.class.getName(), controller);
	}

	/**
	 * 重写返回键的逻辑
	 */

	@Override
	public void Pre(View view) {
		this.finish();
	}

	@Override
	public void init() {
		ViewUtils.inject(this);
		
		// Registration happens before initLocation starts the client, so no early fix is missed.
		locationListener = new PositionListener(this);
		locationClient = new LocationClient(getApplicationContext());
		locationClient.registerLocationListener(locationListener);

		// 初始化地理编码查询
		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(this);

		// 初始化位置信息
		initLocation();
	}

	@Override
	public void loadData() {
		dataLoader=new ShakeListener(this);
		dataLoader.setListener(new PositionRefreshListener(this));

		// The adapter is handed the hospitals list itself, which is why showHospitals only needs
		// notifyDataSetChanged after changing it.
		adapter = new HospitalLocationAdapter(
				FindPositonAndHosActivity.this, hospitals, handler,
				controller);
		hospitalList.setAdapter(adapter);
		hospitalList.setOnItemClickListener(this);

		seeAllText.setText("点击查看全部门诊");

		searchButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		if (v.equals(searchButton)) {
			application.addValue("entitys", hospitals);
			application.addValue("Longitude", longitude);
			application.addValue("Latitude", latitude);

			application.addValue("lats", lats);
			application.addValue("lons", lons);
			application.addValue("names", names);
			application.addValue("tels", tels);
			application.addValue("address", addresses);

			ControllerUtils.getInstance(this).postActivityMessage(handler, getPackageName(),
					HospitalMapActivity.class.getName(), controller);
			return;
		}
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult arg0) {
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		if (result == null
				|| result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(FindPositonAndHosActivity.this, "抱歉，未能找到结果",
					Toast.LENGTH_LONG).show();
			return;
		}

		String address = result.getAddress();
		// The chain covers eleven city names, each mapped to a code. A city not in the chain
		// leaves cityCode at its previous value (null at first), and that value is still passed to
		// setAccessCode.
		city = result.getAddressDetail().city;
		if (city.equals("沧州市")) {
			cityCode = "1309";
		} else if (city.equals("石家庄市")) {
			cityCode = "1301";
		} else if (city.equals("唐山市")) {
			cityCode = "1302";
		} else if (city.equals("秦皇岛市")) {
			cityCode = "1303";
		} else if (city.equals("邯郸市")) {
			cityCode = "1304";
		} else if (city.equals("邢台市")) {
			cityCode = "1305";
		} else if (city.equals("保定市")) {
			cityCode = "1306";
		} else if (city.equals("张家口市")) {
			cityCode = "1307";
		} else if (city.equals("承德市")) {
			cityCode = "1308";
		} else if (city.equals("廊坊市")) {
			cityCode = "1310";
		} else if (city.equals("衡水市")) {
			cityCode = "1311";
		}

		application.setAccessCode(cityCode);

		// The address is shown only when both coordinates exceed 1.0 and the city is not 北京市.
		// Otherwise the message text is left as it was.
		if (longitude > 1.0 && latitude > 1.0 && !city.equals("北京市")) {
			messageText.setText("您当前位置:" + address);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes hospitals directly, which relies on the adapter showing that same list
		// in the same order.
		application.addValue("hospital", hospitals.get(position));
		application.addValue("Longitude", longitude);
		application.addValue("Latitude", latitude);
		ControllerUtils.getInstance(this).postActivityMessage(handler, getPackageName(),
				HospitalInfoActivity.class.getName(), controller);
	}
}
