/*
 * Upgrade screen that reveals only the payment options enabled by the app's pay-type string and
 * loads an area-specific VIP web page. loadData walks the pay-type characters to show the
 * phone-hall, WeChat and SMS layouts, then builds the page URL from the area id. Each option first
 * checks login. The phone option POSTs the encrypted phone and area, and PayRequestCallback shows
 * and hides loadingDialog and hands the reply to showResult. The WeChat option opens PayActivity
 * and the SMS option opens VIPSmsActivity. loadingDialog is created in init and must exist before
 * an order is sent.
 */
package com.solraren.babyplan.ui.main.my;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.base.BaseActivity;
import com.solraren.babyplan.ui.main.my.wxpay.PayActivity;
import com.solraren.babyplan.ui.splash.LoginActivity;
import com.solraren.babyplan.utils.common.AppConfig;
import com.solraren.babyplan.utils.common.AppUtils;
import com.solraren.babyplan.utils.dialog.LoadingDialog;
import com.solraren.babyplan.utils.widget.Log2;
import com.solraren.babyplan.utils.widget.ProgressWebView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

@ContentView(R.layout.activity_vip)
public class VIPActivity extends BaseActivity {

	@ViewInject(R.id.tv_title_txt)
	private TextView titleText;

	@ViewInject(R.id.llyt_paymobile)
	private LinearLayout payMobileLayout;// 营业厅支付

	@ViewInject(R.id.llyt_paywx)
	private LinearLayout payWxLayout;// 微信支付

	@ViewInject(R.id.llyt_paysms)
	private LinearLayout paySmsLayout;// 短信开通

	@ViewInject(R.id.webview)
	ProgressWebView webView;
	private WebSettings webSettings;

	/**
	 * Shared with PayRequestCallback, which shows it when the order request starts and dismisses
	 * it on either outcome.
	 */
	LoadingDialog loadingDialog;// 请求等待进度条对话框

	/**
	 * The three single-character codes are compared with each character of the pay-type string in
	 * loadData.
	 */
	private final String typeMobile = "1";// 营业厅
	private final String typeWx = "2";// 微信
	private final String typeOther = "3";

	// 解析返回的数据并弹窗提示
	final void showResult(String result) {
		// The extracted text is expected to contain '您'; if it doesn't, indexOf gives -1 and
		// substring throws.
		result = AppUtils.extractStringValue(result);

		// Keeps text from the first '您' up to nine characters before the end; e.g. a 20-character
		// text with '您' at index 2 keeps indexes 2 through 10.
		result = result.substring(result.indexOf("您"), result.length() - 9);
		showMessage(result);
	}

	/**
	 * 提交手机号和地区
	 * 
	 * @param phone
	 * @param areaId
	 */
	private void submitPhoneOrder(String phone, String areaId) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("mobile", AppUtils.encryptParam(phone));
		params.addBodyParameter("area", AppUtils.encryptParam(areaId));
		HttpUtils http = new HttpUtils();
		// The request runs asynchronously, and PayRequestCallback reports back on this activity.
		http.send(HttpRequest.HttpMethod.POST,
				"http://service.example" + AppConfig.haveBabyUrl, params,
				new PayRequestCallback(this));
	}

	/**
	 * 消息提示对话框
	 * 
	 * @param msg
	 */
	private void showMessage(String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(R.drawable.icon);
		builder.setTitle("信息提示");

		builder.setMessage(msg);
		// The only button just closes the dialog.
		builder.setPositiveButton("确定", new DismissClickListener(this));
		builder.create().show();
	}

	private void loadPayPage(String url) {
		webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setBuiltInZoomControls(false);
		webSettings.setDatabaseEnabled(true);
		String databasePath = this.getApplicationContext()
				.getDir("database", Context.MODE_PRIVATE).getPath();
		webSettings.setDatabasePath(databasePath);
		webSettings.setDomStorageEnabled(true);
		webSettings.setGeolocationEnabled(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		// Back steps through page history before it can leave the activity.
		webView.setOnKeyListener(new VipBackKeyListener(this));
		webView.loadUrl(url);
	}

	@Override
	public void Pre(View view) {
		this.finish();
	}

	@OnClick(R.id.llyt_paymobile)
	public void clickToHebei(View view) {
		// Without login, this option and the other two open LoginActivity instead.
		if (application.isLogin()) {// 只有登录后才可正常使用
			this.submitPhoneOrder(application.getUserId_2(),
					application.getAreaId());
		} else {
			startActivity(new Intent(this, LoginActivity.class));
		}
	}
	
	@OnClick(R.id.llyt_paywx)
	public void clickToWXPay(View view) {
		if (application.isLogin()) {// 只有登录后才可正常使用
			startActivity(new Intent(this, PayActivity.class));
		} else {
			startActivity(new Intent(this, LoginActivity.class));
		}
	}

	@OnClick(R.id.llyt_paysms)
	public void clickToSms(View view) {
		if (application.isLogin()) {// 只有登录后才可正常使用
			startActivity(new Intent(this, VIPSmsActivity.class));
		} else {
			startActivity(new Intent(this, LoginActivity.class));
		}
	}

	@Override
	public void init() {
		ViewUtils.inject(this);
		titleText.setText(getResources().getString(R.string.activity_vip_top_name));
		loadingDialog = new LoadingDialog(this); // new 出进度条Dialog
		
	}

	@Override
	public void loadData() {
		
		String payType = application.getPayType();
		// Each character enables one method; e.g. "13" shows the phone-hall and SMS layouts, other
		// characters are ignored, and repeats only set the same view visible again.
		if (payType != null && payType.length() > 0) {
			for (int i = 0; i < payType.length(); i++) {
				String c = payType.charAt(i) + "";
				System.out.println("c = " + c);
				if (c.equals(typeMobile)) {// 移动营业厅支付
					payMobileLayout.setVisibility(View.VISIBLE);
				} else if (c.equals(typeWx)) {// 微信支付
					payWxLayout.setVisibility(View.VISIBLE);
				} else if (c.equals(typeOther)) {// 短信开通
					paySmsLayout.setVisibility(View.VISIBLE);
				}
			}
		} // payType 每一位代表一种支付方式
		
		String areaidString = application.getAreaId();
		Log2.logDebug("VIPareaidString = " + areaidString);
		// The host comes from the system property ip.203.0.113.1, defaulting to 203.0.113.1. The
		// string on the left makes the two area-id characters append as text rather than add as
		// numbers, so area "1301" gives /web/vip/13.html. An area id shorter than two characters
		// throws here.
		String url = "http://" + System.getProperty("ip.203.0.113.1", "203.0.113.1") + "/web/vip/" + areaidString.charAt(0)
				+ areaidString.charAt(1) + ".html";
		if (url != null) {
			loadPayPage(url);
		}

	}

}
