/*
 * Package selection and WeChat payment screen. init loads the area's packages through
 * PackageLoadCallback, and the selection listener keeps orderPrice and orderPrefix current. The
 * pay button calls pay(), which builds an order id and prepay URL and starts PrepayThread. The
 * list, radio group, dialog and wxApi are package-private fields that these helper classes read
 * and fill.
 */
package com.solraren.babyplan.ui.main.my.wxpay;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.base.BaseActivity;
import com.solraren.babyplan.annotation.controller.ActionCallback;
import com.solraren.babyplan.utils.common.AppConfig;
import com.solraren.babyplan.utils.common.AppUtils;
import com.solraren.babyplan.utils.dialog.LoadingDialog;
import com.solraren.babyplan.utils.plug.toast.ToastType;
import com.solraren.babyplan.utils.widget.Log2;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 选套餐&微信支付Activity
 */
public class PayActivity extends BaseActivity {

	/**
	 * Raw list of PricePackage whose order must match the radio buttons, since button ids index
	 * into it.
	 */
	ArrayList packages = new ArrayList();
	private TextView titleText;
	private Button payButton;
	com.tencent.a.b.g.a_2 wxApi;
	RadioGroup packageGroup;
	LoadingDialog loadingDialog;
	// 订单最终的金额
	String orderPrice;
	// 订单前缀
	String orderPrefix;

	/**
	 * Cuts the JSON out of a wrapped response, from just after the first /"> to the end of the
	 * first }}; e.g. <x y="/">{"message":{"info":[]}}</x> yields {"message":{"info":[]}}, and the
	 * key1 → key2 array is returned. Any failure, including a missing marker, is caught and gives
	 * null.
	 */
	public static JSONArray parseJsonArray(String jsonString, String key1, String key2,
			ActionCallback mActionCallback) {
		JSONArray jsonArray = null;
		try {
			jsonString = jsonString.substring(jsonString.indexOf("/\">") + 3,
					jsonString.indexOf("}}") + 2);
			JSONObject jsonObject = new JSONObject(jsonString);
			jsonArray = jsonObject.getJSONObject(key1).getJSONArray(key2);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonArray;
	}

	@Override
	public void Pre(View v) {
		finish();
	}

	@Override
	public void init() {
		setContentView(R.layout.activity_pay);

		// 获取标题栏对象
		titleText = (TextView) findViewById(R.id.tv_title_txt);
		// 设置标题栏中的信息
		titleText.setText("微信支付");

		wxApi = com.tencent.a.b.g.c.a(this, "WX_APP_ID_PLACEHOLDER");
		wxApi.a("WX_APP_ID_PLACEHOLDER");

		packageGroup = (RadioGroup) findViewById(R.id.radioGroup);
		payButton = (Button) findViewById(R.id.btn_wxpay);
		loadingDialog = new LoadingDialog(this);

		// Packages are requested only when the application has a non-empty area id; otherwise the
		// group stays empty and pay() finds no price.
		String areaCode = application.getAreaId();
		if (areaCode != null && !areaCode.isEmpty()) {
			// 获取套餐信息
			loadPackages(areaCode);

		}

	}

	@Override
	public void loadData() {
		packageGroup.setOnCheckedChangeListener(new PackageSelectListener(this));
		payButton.setOnClickListener(new PayClickListener(this));
	}

	final void pay() {
		// 微信客户端支持支付的最低API版本
		if (wxApi.a() >= 570425345) {
			// If GBK encoding throws, the product name goes into the URL as an empty string.
			String product = "";
			try {
				product = URLEncoder.encode("宝贝计划服务费", "GBK");
			} catch (Exception localException) {
			}
			String userId = application.getUserId_2();
			if (orderPrice == null || orderPrefix == null || userId.isEmpty() || orderPrice.isEmpty()
					|| orderPrefix.isEmpty()) {
				showToast("调取支付失败", ToastType.ERROR);
			} else {
				// Order id is user id + package prefix + current epoch millis, e.g. "u12" + "VIP"
				// + 5000 gives "u12VIP5000".
				String orderId = userId + orderPrefix + String.valueOf(new Date().getTime());
				// The host comes from a system property with a built-in fallback; price, order id
				// and encoded product name travel as query parameters.
				String payUrl = "http://" + System.getProperty("ip.203.0.113.10", "203.0.113.10") + ":8082/index.asp?out_type=json&order_price=" + orderPrice
						+ "&order_no=" + orderId
						+ "&product_name=" + product;

				// 保存订单号到全局上下文中
				application.setOrderId(orderId);
				Log2.logDebug(payUrl);

				if (payUrl != null) {
					payButton.setEnabled(false);
					showToast("获取订单中...", ToastType.INFO);
					PrepayThread prepayThread = new PrepayThread(this, payUrl);
					prepayThread.start();
				}
				payButton.setEnabled(true);
			}
		} else {
			showToast("当前版本不支持支付！！", ToastType.WARNING);
		}

	}

	private void loadPackages(String areaCode) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("area", AppUtils.encryptParam(areaCode));
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, "http://forphone.example" + AppConfig.pricePackageUrl, params,
				new PackageLoadCallback(this));
	}

}
