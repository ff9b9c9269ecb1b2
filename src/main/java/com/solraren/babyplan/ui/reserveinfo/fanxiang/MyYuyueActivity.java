/*
 * Shows the user's appointments and lets each one be cancelled. loadData requests the list for the
 * area and user id, and YuyueListCallback receives the reply. parseAppointments then fills
 * appointments and refreshes the adapter. showCancelDialog builds a confirm dialog whose OK button
 * gets a CancelClickListener carrying the row index and order id. requestCancel posts the
 * cancellation, and its reply goes to CancelYuyueCallback with the same index.
 */
package com.solraren.babyplan.ui.reserveinfo.fanxiang;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.base.BaseActivity;
import com.solraren.babyplan.utils.common.AppConfig;
import com.solraren.babyplan.utils.common.AppUtils;
import com.solraren.babyplan.utils.dialog.LoadingDialog;
import com.solraren.babyplan.utils.widget.Log2;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的预约
 * 
 */
public class MyYuyueActivity extends BaseActivity {

	private TextView titleView;
	private ListView listView;
	/**
	 * Created in init with this activity and bound to the list view there.
	 */
	YuyueAdapter adapter;
	LoadingDialog loadingDialog ; //请求网络时显示等待框
	// 预约信息列表
	List appointments = new ArrayList();
	
	/**
	 * index is the row position and orderId is the value parsed from babynumber; both go to
	 * CancelClickListener.
	 */
	void showCancelDialog(String orderId , int index) {
		LinearLayout dialogLayout = (LinearLayout) LayoutInflater.from(this)
				.inflate(R.layout.dialog_txt_ok_cancel, null);
		// 创建一个对话框
		Dialog dialog = new AlertDialog.Builder(this).create();
		// show() must come before setContentView, because AlertDialog installs its own content
		// when it is first shown and would replace a layout set earlier.
		dialog.show(); // 对话框显示
		dialog.getWindow().setContentView(dialogLayout); // 设置对话框内容布局
		// 设置窗口里的控件事件
		Button okBtn = (Button) dialogLayout.findViewById(R.id.btn_queding);
		Button cancelBtn = (Button) dialogLayout.findViewById(R.id.btn_quxiao);
		TextView titleView = (TextView) dialogLayout
				.findViewById(R.id.tv_dialog_title);
		TextView contentView = (TextView) dialogLayout
				.findViewById(R.id.tv_dialog_content);
		// 设置点击监听器
		okBtn.setOnClickListener(new CancelClickListener(this,index,orderId,dialog));
		// Both buttons get the dialog itself so their listeners can close it.
		cancelBtn.setOnClickListener(new DialogDismissListener(this,dialog));
		titleView.setText("取消预约");
		contentView.setText("您确定要取消此条预约吗?");
	}
	/**
	 * 获取预约信息列表
	 * 
	 * @param areaId
	 *            : 地区id
	 * @param mobile
	 *            : 手机号码
	 */
	private void requestAppointments(String areaId, String mobile) {
		// 请求参数
		RequestParams params = new RequestParams();
		// The value sent under Mobile is application.getUserId_2(), passed in by loadData.
		params.addBodyParameter("area", AppUtils.encryptParam(areaId));// areaid
		params.addBodyParameter("Mobile", AppUtils.encryptParam(mobile));
		// 请求服务器
		HttpUtils http = new HttpUtils();
		// YuyueListCallback receives the reply.
		http.send(HttpRequest.HttpMethod.POST, "http://server.example"
				+ AppConfig.getBabyRegisteredUrl, params,
				new YuyueListCallback(this));
	}

	/**
	 * 取消宝宝预约
	 * 
	 * @param areaId
	 *            : 地区id
	 * @param babyNumber
	 *            :宝宝编号
	 * @param reserveDate
	 *            : 预约日期
	 */
	final void requestCancel(String areaId, String babyNumber,
			String reserveDate , int index) {
		// 参数
		RequestParams params = new RequestParams();
		params.addBodyParameter("area", AppUtils.encryptParam(areaId));
		params.addBodyParameter("babynumber",
				AppUtils.encryptParam(babyNumber));
		// Only area, baby number and date are sent; index is not sent but travels with the
		// callback.
		params.addBodyParameter("predate", AppUtils.encryptParam(reserveDate));
		// 请求服务器
		HttpUtils http = new HttpUtils();
		// Passing index lets CancelYuyueCallback identify which row the reply concerns.
		http.send(HttpRequest.HttpMethod.POST, "http://server.example"
				+ AppConfig.cancelRegisteredUrl, params, new CancelYuyueCallback(this,index));
	}

	/**
	 * 解析预约信息列表
	 * 
	 * @param result
	 *            : json数组
	 */
	final void parseAppointments(JSONArray result) {
		try {
			int length = result.length();
			for (int i = 0; i < length; i++) {
				JSONObject jsonItem = (JSONObject) result.get(i);
				YuyueItem yuyueItem = new YuyueItem(this);
				String name = jsonItem.optString("babyname");
				yuyueItem.setBabyName(name);
				yuyueItem.setHospitalName(jsonItem.optString("hospital"));
				// The order id stored for cancelling is the babynumber field.
				yuyueItem.setOrderId(jsonItem.optString("babynumber"));
				yuyueItem.setDate(jsonItem.optString("predate"));
				yuyueItem.setTimeCode(jsonItem.optString("pretime"));
				// Entries with an empty babyname are dropped, so list positions can differ from
				// positions in the reply.
				if (!name.equals(""))
					appointments.add(yuyueItem);
			}
			// Runs only if every item parsed without an exception; on a failure, items added
			// earlier remain in the list.
			adapter.notifyDataSetChanged(); // 更新预约信息适配器
		} catch (Exception e) {
			Log2.logDebug(e.getMessage());
		}
		// Outside the try, so the dialog closes on both success and failure.
		loadingDialog.dismiss();
	}

	@Override
	public void Pre(View v) {
		this.finish();
	}

	@Override
	public void init() {
		setContentView(R.layout.activity_myyuyue);
		// 加载等待框
		loadingDialog = new LoadingDialog(this);
		titleView = (TextView) findViewById(R.id.tv_title_txt);
		titleView.setText(getResources().getString(
				R.string.activity_myyuyue_top_name));
		listView = (ListView) findViewById(R.id.lv_myyuyue);
		// The adapter exists before loadData sends the request, so the reply can always call
		// notifyDataSetChanged on it.
		adapter = new YuyueAdapter(this);
		listView.setAdapter(adapter);
	}

	@Override
	public void loadData() {
		requestAppointments(application.getAreaId(),
				application.getUserId_2());
	}
}
