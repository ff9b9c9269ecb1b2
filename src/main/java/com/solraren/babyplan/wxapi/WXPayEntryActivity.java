/*
 * Handles payment responses. init binds the views, hands the launching intent to wxApi, and
 * registers PayResultReceiver for "action.wxpay". The receiver then fills the result text and
 * button. Each response of kind 5 is turned into a toast. A success also starts WXMessageService
 * with the stored order id. Any other result closes the screen. onNewIntent routes later intents
 * through the same handler.
 */
package com.solraren.babyplan.wxapi;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.base.BaseActivity;
import com.solraren.babyplan.ui.main.my.wxpay.WXMessageService;
import com.solraren.babyplan.utils.plug.toast.ToastType;
import com.solraren.babyplan.utils.widget.Log2;

public class WXPayEntryActivity extends BaseActivity implements
		com.tencent.a.b.g.b {

	Button successButton;
	TextView resultText;
	private com.tencent.a.b.g.a_2 wxApi;
	/**
	 * Set false in onDestroy, so a success that arrives afterwards does not start
	 * WXMessageService.
	 */
	private boolean isActive = true;
	public String successMessage = "恭喜您已成为宝贝计划VIP用户，您将享受以下特权：\n\n" +
			"1、显示VIP标识，彰显尊贵身份；\n" +
			"2、可以查看儿童所有未种疫苗种类、名称；\n" +
			"3、完整的接种流程和疫苗追本溯源；\n" +
			"4、可以查询所有未种疫苗的应种时间；\n" +
			"5、可接收更贴心的推送信息，根据宝宝接种日系统计算出应种时间，推送提醒功能；\n" +
			"6、成长记录功能，可以开启VIP区域；\n" +
			"7、每月下载高品质有声资源，为宝宝提供更优质的听觉体验；\n" +
			"8、更多特权即将开放......";

	@Override
	public void Pre(View v) {
		finish();
	}

	@Override
	public void a(com.tencent.a.b.d.a_2 req) {
	}
	@Override
	public void a(com.tencent.a.b.d.b resp) {
		// Only responses whose a() is 5 are handled; all others are ignored.
		if (resp.a() == 5) {
			int result = 0;
			switch (resp.a) {
			case 0:
				result = R.string.errcode_success;
				if (isActive) {
					String orderId = application.getOrderId();
					Log2.logDebug("Entry = " + orderId);
					// A null or empty order id skips the service, but the success toast still
					// shows.
					if (orderId != null && !orderId.isEmpty()) {
						Intent intent = new Intent(this, WXMessageService.class);
						intent.putExtra(WXMessageService.EXTRA_ORDER_ID, orderId);
						startService(intent);
					}
				}
				break;
			default:
				result = R.string.errcode_unknown;
				break;
			case -2:
				result = R.string.errcode_cancel;
				break;
			case -4:
				result = R.string.errcode_deny;
				break;
			}
			showToast(getString(result), ToastType.RESULT);
			// Only a zero code keeps the screen open, so the broadcast result can be shown there.
			if (resp.a != 0) {
				finish();
			}
		}

	}

	@Override
	public void init() {
		setContentView(R.layout.activity_wxpay);
		wxApi = com.tencent.a.b.g.c.a(this, "WX_APP_ID_PLACEHOLDER");
		wxApi.a(getIntent(), this);
		TextView tv_title_txt = (TextView) findViewById(R.id.tv_title_txt);
		tv_title_txt.setText("支付结果");
		successButton = (Button) findViewById(R.id.btnSuccess);
		resultText = (TextView) findViewById(R.id.tvIsSuccess);
		// The receiver is set before addMyBroadcast is called with the action it reacts to.
		mRefreshBroadcastReceiver = new PayResultReceiver(this);
		addMyBroadcast("action.wxpay");
	}

	@Override
	public void loadData() {
		successButton.setOnClickListener(new LogoutClickListener(this));
	}
	
	@Override
	protected void onDestroy() {
		isActive = false;
		stopService(new Intent(this, WXMessageService.class));
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent makes getIntent return the new one.
		setIntent(intent);
		wxApi.a(intent, this);
	}
}
