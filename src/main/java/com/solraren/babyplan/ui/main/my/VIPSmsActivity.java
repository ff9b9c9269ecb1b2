package com.solraren.babyplan.ui.main.my;

import android.app.AlertDialog;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.base.BaseActivity;
import com.solraren.babyplan.utils.common.AppConfig;
import com.solraren.babyplan.utils.common.AppUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@ContentView(R.layout.activity_vipsms)
public class VIPSmsActivity extends BaseActivity {
	@ViewInject(R.id.tv_title_txt)
	private TextView titleText;

	@ViewInject(R.id.edtv_phone)
	TextView phoneInput;

	/** 短信业务号码 */
	String mobile;
	/** 地区ID */
	String area;
	/** 服务状态 ff */
	private char statusCode;
	private int mode;// 用于判断发送的哪个接口的 短信
	private final String loginText = "现在登记";
	private final String openText = "现在开通";
	private final String okText = "确定";

	private final int MODE_NONE = 0;
	private final int MODE_LOGIN = 1;
	private final int MODE_OPEN = 2;

	private void refresh() {

	}

	private void reset() {
	}

	/** 处理查询结果 */
	private void handleResult(Message msg) {
		String result = (String) msg.obj;
		if (result == null) {
			Toast.makeText(this, "数据空", 1000).show();
		} else {
			result = AppUtils.extractStringValue(result);
			JSONArray jsonArray = AppUtils.parseJsonArrayFromText(result,
					"message", "messagelist", controller);
			if (jsonArray == null) {
				Toast.makeText(this, "数据空", 1000).show();
			} else {
				try {
					JSONObject object = (JSONObject) jsonArray.get(0);
					result = object.optString("FF");
					// 第一个字符为状态码
					String aa = "   " + result;
					statusCode = aa.charAt(3);
					if (statusCode == '1' || statusCode == '2') {// 去掉状态码
						result = result.substring(1, result.length());
					}
					if (result != null) {
						if (result.equals("   null")) {// 请检查网络连接
							showDialog("请检查网络连接", okText);
						} else {
							if (statusCode == '1') {
								showDialog(result, loginText);
							} else if (statusCode == '2') {
								showDialog(result, openText);
							} else {
								showDialog(result, okText);
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 登入短信章节
	 */
	final void sendLoginSms(String mobile, String area) {
		mode = MODE_LOGIN;

		Message msg = handler.obtainMessage();
		RequestParams params = new RequestParams();
		params.addBodyParameter("mobile", AppUtils.encryptParam(mobile));
		params.addBodyParameter("area", AppUtils.encryptParam(area));
		msg.obj = AppUtils.buildParamMap("http://service.example" + AppConfig.haveBabyUrl,
				params);
		msg.what = 102;
		controller.getHandler().sendMessage(msg);
	}

	/**
	 * 开通短信章节
	 */
	final void sendOpenSms(String mobile, String area) {
		mode = MODE_OPEN;
		Message msg = handler.obtainMessage();
		RequestParams params = new RequestParams();
		params.addBodyParameter("mobile", AppUtils.encryptParam(mobile));
		params.addBodyParameter("area", AppUtils.encryptParam(area));
		msg.obj = AppUtils.buildParamMap("http://service.example" + AppConfig.openSmsUrl,
				params);
		msg.what = 102;
		controller.getHandler().sendMessage(msg);
	}

	/**
	 * 接口1返回结果
	 */
	private void showFailure(Message msg) {
		String result = (String) msg.obj;
		if (result == null) {
			Toast.makeText(this, "数据空", 1000).show();
		} else {
			result = AppUtils.extractStringValue(result);
			result = result.substring(result.indexOf("您"), result.length() - 9);
			showDialog(result, "确定");
		}
	}

	/**
	 * 接口 2 返回结果
	 */
	private void showError(Message msg) {
		String result = (String) msg.obj;
		if (result == null) {
			Toast.makeText(this, "数据空", 1000).show();
		} else {
			result = AppUtils.extractStringValue(result);
			result = result.substring(result.indexOf("您"), result.length() - 5);
			showDialog(result, okText);
		}

	}

	private void showDialog(String result, final String state) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(R.drawable.icon);
		builder.setTitle("信息提示");
		builder.setMessage(result);
		builder.setPositiveButton(state,
				new SmsDialogClickListener(this, state));
		builder.create().show();
	}

	@Override
	public void Pre(View view) {
		this.finish();
	}

	@Override
	public boolean handleMessage(Message msg) {
		boolean handled = true;
		switch (msg.what) {
		case 202:
			refresh();
			break;
		case 203:
			reset();
			break;
		case 204: // 结果
			if (mode == MODE_NONE) {
				handleResult(msg);
			} else if (mode == MODE_LOGIN) {
				showFailure(msg);
			} else if (mode == MODE_OPEN) {
				showError(msg);
			}
			break;
		default:
			handled = false;
			break;
		}

		return handled;
	}

	@Override
	public void init() {
		ViewUtils.inject(this);
		titleText.setText("升级");
		phoneInput.setText(application.getUserId_2());
	}

	@Override
	public void loadData() {

	}
	
	@OnClick(R.id.tv_sms)
	public void searchPwd(View view) {
		String Vip = application.getUserState();
		if (Vip.equals("12")) {// 登入
			mobile = application.getUserId_2();
			area = application.getAreaId();
			this.sendLoginSms(mobile, area);

		} else {
			Toast.makeText(this, "您已经是VIP用户", 1000).show();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
