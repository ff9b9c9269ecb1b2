/*
 * Runs the vaccination booking screen as a chain of server calls. loadData requests the area's
 * cities. parseCityList selects the first city and requests its hospitals, and parseHospitalList
 * selects the first hospital and requests its details for the detail panel. When a date comes back
 * under request code 1, the baby's vaccines for that day are requested. startYuyue posts the
 * booking only after district, clinic, vaccine, date and time are all filled. Every request sends
 * its values as POST body fields passed through AppUtils.encryptParam. The current baby is chosen
 * by babyIndex in the application's lists.
 */
package com.solraren.babyplan.ui.reserveinfo.fanxiang;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.base.BaseActivity;
import com.solraren.babyplan.utils.common.AppConfig;
import com.solraren.babyplan.utils.common.AppUtils;
import com.solraren.babyplan.utils.dialog.LoadingDialog;
import com.solraren.babyplan.utils.plug.toast.ToastType;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 接种预约
 * 
 */
public class FanxiangReserveActivity extends BaseActivity {

	private TextView titleView;
	private LinearLayout detailLayout;
	/**
	 * Package-private view and state fields can be read and set by other classes in this package.
	 */
	TextView vaccineView;
	private TextView visitDateView;
	private TextView addressView;
	private TextView phoneView;
	private TextView babyNameView;
	private TextView dateView;
	private RelativeLayout dateLayout;
	private RelativeLayout timeLayout;
	TextView clinicView;
	TextView districtView;
	TextView timeView;
	private RelativeLayout zoneLayout;
	private RelativeLayout hospitalLayout;
	LinearLayout vaccineLayout, fanxiangLayout;
	/**
	 * Dismissed at the end of each reply chain, whether parsing succeeded or failed.
	 */
	LoadingDialog loadingDialog;
	/**
	 * Index into application.getBabyNums() and getBabyNames(); init sets it before loadData reads
	 * it.
	 */
	int babyIndex = 0;
	/**
	 * Both lists hold ZoneItem objects in raw Lists, so every read casts back to ZoneItem.
	 */
	List cityList = new ArrayList(); // 城市列表
	List hospitalList = new ArrayList(); // 医院列表
	/**
	 * Starts at 0, which matches the first hospital that parseHospitalList selects automatically;
	 * startYuyue uses it to pick the hospital id.
	 */
	int hospitalIndex = 0; // 当前选择医院的序号

	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Sent to the server as pretime; startYuyue refuses to book while it is empty.
	 */
	String selectedTime = ""; // 所选择的时间代码，非具体时间

	/**
	 * 请求开通城市列表
	 * 
	 * @param areaId
	 *            : 区域id
	 * @param babyNumber
	 *            : 宝宝编号
	 */
	private void requestCityList(String areaId, String babyNumber) {
		// 参数
		RequestParams params = new RequestParams();
		// Every value goes through AppUtils.encryptParam before it is added as a body field.
		params.addBodyParameter("area", AppUtils.encryptParam(areaId));
		params.addBodyParameter("babynumber",
				AppUtils.encryptParam(babyNumber));
		// 请求服务器
		HttpUtils http = new HttpUtils();
		// The full URL is a fixed host plus an AppConfig path; HospitalListCallback receives the
		// reply.
		http.send(HttpRequest.HttpMethod.POST, "http://server.example"
				+ AppConfig.getCityListByAreaUrl, params,
				new HospitalListCallback(this));
	}

	/**
	 * 请求医院列表
	 * 
	 * @param areaId
	 *            : 区域id
	 * @param babyNumber
	 *            : 宝宝编号
	 */
	final void requestHospitalList(String areaId, String babyNumber,
			String cityId) {
		// 参数
		RequestParams params = new RequestParams();
		params.addBodyParameter("area", AppUtils.encryptParam(areaId));
		// This key is Cityid with a capital C, unlike the lowercase keys used elsewhere, so a
		// change must match the receiving side.
		params.addBodyParameter("Cityid", AppUtils.encryptParam(cityId));
		params.addBodyParameter("babynumber",
				AppUtils.encryptParam(babyNumber));
		// 请求服务器
		HttpUtils http = new HttpUtils();
		// The reply goes to SlotListCallback.
		http.send(HttpRequest.HttpMethod.POST, "http://server.example"
				+ AppConfig.getHospitalListByAreaUrl, params,
				new SlotListCallback(this));
	}

	/**
	 * 预约提交
	 * 
	 * @param areaId
	 *            : 区域id
	 * @param babyNumber
	 *            : 宝宝编号
	 * @param preDate
	 *            : 接种日期
	 * @param preTime
	 *            : 接种时间
	 */
	private void requestBooking(String areaId, String babyNumber,
			String preDate, String preTime, String hospitalId) {
		// 参数
		RequestParams params = new RequestParams();
		params.addBodyParameter("area", AppUtils.encryptParam(areaId));
		params.addBodyParameter("babynumber",
				AppUtils.encryptParam(babyNumber));
		// preDate is the trimmed date text from dateView, and preTime is the selectedTime code,
		// not a clock time.
		params.addBodyParameter("predate", AppUtils.encryptParam(preDate));
		params.addBodyParameter("pretime", AppUtils.encryptParam(preTime));
		params.addBodyParameter("hospitalid",
				AppUtils.encryptParam(hospitalId));
		// 请求网络
		HttpUtils http = new HttpUtils();
		// ReserveSubmitCallback also gets preDate and preTime along with the reply.
		http.send(HttpRequest.HttpMethod.POST, "http://server.example"
				+ AppConfig.registeredHospitalUrl, params,
				new ReserveSubmitCallback(this, preDate, preTime));
	}

	/**
	 * 解析开通城市列表
	 * 
	 * @param result
	 *            : 待解析json数组
	 */
	final void parseCityList(JSONArray result) {
		try {
			// Any item that is not a JSONObject throws ClassCastException, which is caught below.
			int length = result.length();
			for (int i = 0; i < length; i++) {
				ZoneItem zoneItem = new ZoneItem();
				JSONObject jsonItem = (JSONObject) result.get(i);
				// City replies use the uppercase keys ID and City; optString returns "" for a
				// missing key.
				zoneItem.setZoneId(jsonItem.optString("ID"));
				zoneItem.setZoneName(jsonItem.optString("City"));
				// Items are appended to whatever cityList already holds.
				cityList.add(zoneItem);
			}
			// 自动添加数据后更新视图
			districtView.setText(((ZoneItem) cityList.get(0)).getZoneName());
			// The chain continues with the first city's id, under the same area and baby.
			requestHospitalList(application.getAreaId(),
					(String) application.getBabyNums().get(babyIndex),
					((ZoneItem) cityList.get(0)).getZoneId());
		} catch (Exception e) {
			// Any failure ends the chain here with only the dialog dismissed; the views keep their
			// old text.
			loadingDialog.dismiss();
		}
	}

	/**
	 * 解析医院列表
	 * 
	 * @param result
	 *            : 待解析json数组
	 */
	final void parseHospitalList(JSONArray result) {
		try {
			// http回调需要刷新医院列表
			hospitalList.clear();
			int length = result.length();
			for (int i = 0; i < length; i++) {
				ZoneItem zoneItem = new ZoneItem();
				JSONObject jsonItem = (JSONObject) result.get(i);
				// Hospital replies use the lowercase keys id and hospital, unlike the city reply.
				zoneItem.setZoneId(jsonItem.optString("id"));
				zoneItem.setZoneName(jsonItem.optString("hospital"));
				hospitalList.add(zoneItem);
			}
			// 自动添加数据后更新视图
			clinicView.setText(((ZoneItem) hospitalList.get(0)).getZoneName());
			// 更新医院详情（开诊时间等）
			requestHospitalDetail(application.getAreaId(),
					((ZoneItem) hospitalList.get(0)).getZoneId());
		} catch (Exception e) {
			// hospitalList has already been cleared at this point, so after a failure it holds
			// whatever items were parsed before the error.
			loadingDialog.dismiss();
		}
	}

	/**
	 * 请求医院信息
	 * 
	 * @param areaId
	 *            : 区域id
	 * @param hospitalId
	 *            : 医院id
	 */
	final void requestHospitalDetail(String areaId, String hospitalId) {
		// 请求参数
		RequestParams params = new RequestParams();
		params.addBodyParameter("area", AppUtils.encryptParam(areaId));
		params.addBodyParameter("hospitalid", AppUtils.encryptParam(hospitalId));
		// 请求服务器
		HttpUtils http = new HttpUtils();
		// The reply goes to BabyListCallback.
		http.send(HttpRequest.HttpMethod.POST, "http://server.example"
				+ AppConfig.getHospitalInfoByAreaUrl, params,
				new BabyListCallback(this));
	}

	/**
	 * 向服务器请求接种疫苗
	 * 
	 * @param areaId
	 *            : 区域id
	 * @param babyNumber
	 *            : 宝宝编号
	 * @param vaccineDate
	 *            : 接种日期
	 */
	private void requestVaccineList(String areaId, String babyNumber,
			String vaccineDate) {
		// 请求参数
		RequestParams params = new RequestParams();
		params.addBodyParameter("area", AppUtils.encryptParam(areaId));// area
		params.addBodyParameter("babynumber",
				AppUtils.encryptParam(babyNumber));
		// vaccineDate is sent under the same predate key that requestBooking uses.
		params.addBodyParameter("predate", AppUtils.encryptParam(vaccineDate));
		// 请求服务器
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, "http://server.example"
				+ AppConfig.getBabyPreBacByPreDateUrl, params,
				new VaccineListCallback(this));
	}

	/**
	 * 显示医院详情
	 * 
	 * @param result
	 *            : 待解析json数据
	 */
	final void showHospitalDetail(JSONArray result) {
		try {
			// Only the first object is read; an empty array throws JSONException and leaves the
			// panel as it was.
			JSONObject jsonItem = (JSONObject) result.get(0);
			String address = jsonItem.optString("地址");
			String visitDate = jsonItem.optString("开诊日期");
			String phone = jsonItem.optString("电话");
			// The panel becomes visible only once the first object has been read.
			detailLayout.setVisibility(View.VISIBLE);
			visitDateView.setText(visitDate);
			addressView.setText(address);
			phoneView.setText(phone);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Placed outside the try so the dialog closes whether or not parsing succeeded.
		loadingDialog.dismiss();
	}

	/**
	 * 显示宝宝接种疫苗
	 * 
	 * @param result
	 *            : 待解析json数据
	 */
	final void showVaccines(JSONArray result) {
		try {
			StringBuffer displayVaccineBuffer = new StringBuffer();
			int length = result.length();
			for (int i = 0; i < length; i++) {
				JSONObject jsonItem = (JSONObject) result.get(i);
				String name = jsonItem.optString("疫苗名称");
				// Each item's 疫苗名称 field holds a JSON array encoded as a string, so it is parsed a
				// second time.
				JSONArray vaccines = new JSONArray(name);
				int itemCount = vaccines.length();
				for (int j = 0; j < itemCount; j++) {
					JSONObject vaccineItem = (JSONObject) vaccines.get(j);
					// Each dose name is followed by a comma: doses A and B give "A,B,".
					displayVaccineBuffer.append(vaccineItem.optString("疫苗剂次名称"));
					displayVaccineBuffer.append(",");
				}
			}
			// With an empty result the text becomes "" while the layout stays visible; startYuyue
			// then shows the no-vaccine warning.
			vaccineLayout.setVisibility(View.VISIBLE);
			vaccineView.setText(displayVaccineBuffer.toString());
		} catch (Exception e) {
			e.printStackTrace();
			// On a parse failure the layout is hidden but vaccineView keeps its earlier text.
			vaccineLayout.setVisibility(View.GONE);
		}
		loadingDialog.dismiss();
	}

	@Override
	public void Pre(View v) {
		this.finish();
	}

	@Override
	public void init() {
		setContentView(R.layout.activity_fanxiangreserve);
		titleView = (TextView) findViewById(R.id.tv_title_txt);
		titleView.setText(getResources().getString(
				R.string.activity_fanxiang_top_name));
		loadingDialog = new LoadingDialog(FanxiangReserveActivity.this);
		detailLayout = (LinearLayout) findViewById(R.id.llyt_yymz);
		fanxiangLayout = (LinearLayout) findViewById(R.id.llyt_fx);
		dateLayout = (RelativeLayout) findViewById(R.id.rlyt_riqi);
		timeLayout = (RelativeLayout) findViewById(R.id.rlyt_yytime);
		vaccineLayout = (LinearLayout) findViewById(R.id.llytyimiao);
		vaccineView = (TextView) findViewById(R.id.tvjzym);
		visitDateView = (TextView) findViewById(R.id.tvmjzr);
		addressView = (TextView) findViewById(R.id.tvmzdz);
		phoneView = (TextView) findViewById(R.id.tvmztel);
		clinicView = (TextView) findViewById(R.id.jzmenzhen); // 门诊
		timeView = (TextView) findViewById(R.id.yytime);
		babyNameView = (TextView) findViewById(R.id.babyname);
		districtView = (TextView) findViewById(R.id.jzxianqu);
		dateView = (TextView) findViewById(R.id.riqi);
		// Must be read before loadData, which indexes the baby lists with it.
		babyIndex = application.getNowBabyIndex();
		zoneLayout = (RelativeLayout) findViewById(R.id.rlyt_selectzone); // 地区
		hospitalLayout = (RelativeLayout) findViewById(R.id.rlyt_selecthos); // 门诊
	}

	@Override
	public void loadData() {
		// Starts the city, then hospital, then detail chain.
		requestCityList(application.getAreaId(),
				(String) application.getBabyNums().get(babyIndex));
		// getBabyNames() returns untyped items, so the entry is cast to CharSequence for setText.
		babyNameView.setText((CharSequence) application.getBabyNames()
				.get(babyIndex));
		dateLayout.setOnClickListener(new OpenDatePickerListener(this));
		timeLayout.setOnClickListener(new OpenBabyPopupListener(this));
		zoneLayout.setOnClickListener(new OpenZonePopupListener(this));
		hospitalLayout.setOnClickListener(new OpenHospitalPopupListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent returnedIntent) {
		super.onActivityResult(requestCode, resultCode, returnedIntent);
		// Only request code 1, the date result, is handled; all other codes are ignored.
		switch (requestCode) {
		case 1: // 选择日期返回
			// A null intent is skipped, so the date and vaccine views stay unchanged.
			if (null != returnedIntent) {
				Bundle bundle = returnedIntent.getExtras();
				String date = bundle.getString("selectDate"); // 所选日期
				// 更新日期和疫苗视图
				dateView.setText(date + " ");
				requestVaccineList(application.getAreaId(),
						(String) application.getBabyNums().get(babyIndex),
						date.trim());
			}
			break;
		}
	}

	// 提交预约
	public void startYuyue(View v) {
		// Every field is trimmed, so whitespace-only text counts as empty.
		String vaccine = vaccineView.getText().toString().trim();
		String district = districtView.getText().toString().trim();
		String clinic = clinicView.getText().toString().trim();
		String date = dateView.getText().toString().trim();
		// The checks run in a fixed order, so only the first missing item is reported.
		if (district.equals("")) {
			showToast("请选择县区", ToastType.WARNING);
		} else if (clinic.equals("")) {
			showToast("请选择门诊", ToastType.WARNING);
		} else if (vaccine.equals("")) {
			showToast("宝宝无接种疫苗", ToastType.WARNING);
		} else if (date.equals("")) {
			showToast("请选择日期", ToastType.WARNING);
		} else if (selectedTime.equals("")) {
			showToast("请选择时间", ToastType.WARNING);
		} else {
			// hospitalIndex must be a valid index in hospitalList; the hospital's id, not its
			// name, is what gets sent.
			requestBooking(application.getAreaId(),
					(String) application.getBabyNums().get(babyIndex), date,
					selectedTime, ((ZoneItem) hospitalList.get(hospitalIndex))
							.getZoneId());
		}
	}
}
