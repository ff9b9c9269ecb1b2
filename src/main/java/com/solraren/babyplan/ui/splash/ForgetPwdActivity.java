/*
 * Lets the user ask for password recovery by phone number, but hands the network request to the
 * controller rather than making it here. searchPwd checks the trimmed input, and requestPassword
 * posts code 102 with the URL and encrypted phone to the controller's handler. Progress and
 * results come back through handleMessage as codes 202, 203 and 204, which change the button label
 * or carry the reply. A reply is parsed into a JSON array, and the "FF" field of its first element
 * is shown in an alert dialog.
 */
package com.solraren.babyplan.ui.splash;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.base.BaseActivity;
import com.solraren.babyplan.utils.common.AppConfig;
import com.solraren.babyplan.utils.common.AppUtils;
import com.solraren.babyplan.utils.plug.toast.ToastType;
import com.solraren.babyplan.utils.widget.LogUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@ContentView(R.layout.activity_regist_main)
public class ForgetPwdActivity extends BaseActivity {

	/**
	 * Tag for the log line written on every received message.
	 */
	private static final String TAG = ForgetPwdActivity.class.getSimpleName();

	@ViewInject(R.id.btn_getpwd)
	Button getPwdButton;

	@ViewInject(R.id.tv_title_txt)
	private TextView titleText;

	@ViewInject(R.id.edtv_phone)
	EditText phoneEdit;

	private String areaId;
	private Dialog dialog;
	@Override
	public void Pre(View view) {
		finish();
	}

	/**
	 * Returns true only for codes 202, 203 and 204, so any other code is reported as not consumed.
	 */
	@Override
	public boolean handleMessage(Message message) {
		LogUtil.logInfo(TAG, "Received message: " + message);
		boolean result = false;
		switch (message.what) {
		case 202:
			showSending();
			result = true;
			break;
		case 203:
			showFindPasswordText();
			result = true;
			break;
		case 204:
			handleSearchResult(message);
			result = true;
			break;
		default:
			break;
		}
		return result;
	}
	private void showSending() {
		getPwdButton.setText("发送中...");
	}

	/**
	 * A null payload and a payload that yields no array both leave the button reading as a retry
	 * prompt. An empty array makes array.get(0) throw JSONException, which is caught and printed,
	 * and the button text is not changed.
	 */
	private void handleSearchResult(Message message) {
		String dataPackage = (String) message.obj;
		if (dataPackage == null) {
			getPwdButton.setText("重新找回密码");
		} else {
			// The raw string is reduced by AppUtils.extractStringValue before the array under
			// "message"/"messagelist" is looked up, with the controller passed along.
			String data = AppUtils.extractStringValue(dataPackage);
			JSONArray array = AppUtils.parseJsonArrayFromText(data,
					"message","messagelist", controller);
			if (array == null) {
				getPwdButton.setText("重新找回密码");
			} else {
				JSONObject obj;
				try {
					obj = (JSONObject) array.get(0);
					showMessageDialog(obj.optString("FF"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private void showFindPasswordText() {
		getPwdButton.setText("找回密码");
	}

	@OnClick(2131296452)
	public void loginClick(View view) {

	}

	@OnClick(R.id.btn_getpwd)
	public void searchPwd(View view) {
		// Trimming makes input of only spaces count as empty, so it shows the alert toast instead
		// of sending.
		String  phone = phoneEdit.getText().toString().trim();
		if (!phone.equals("")) {
			requestPassword(phone);
		} else {
			showToast("请填写您的手机号", ToastType.ALERT);
		}
	}

	/**
	 * 输入的手机号交给控制器处理，请求找回密码
	 * @param phone 手机号
	 */
	private void requestPassword(String phone) {
		// Code 102 and the URL-plus-params map go to the controller's handler, which makes
		// the request instead of this activity.
		Message message = handler.obtainMessage();
		// The phone is encrypted before it becomes the "mobile" body field.
		RequestParams param = new RequestParams();
		param.addBodyParameter("mobile",AppUtils.encryptParam(phone));
		// Pairs the full search-password URL with the params so the controller gets both in one
		// object.
		message.obj = AppUtils.buildParamMap("http://api.example"
				+ AppConfig.searchPassUrl, param);
		message.what = 102;
		// Sending through the controller's handler retargets the message, so the controller
		// processes it, not this activity's handleMessage.
		controller.getHandler().sendMessage(message);
	}

	@Override
	public void init() {
		ViewUtils.inject(this);
		areaId = application.getAreaId();
		titleText.setText(getResources().getString(R.string.activity_getpwd_top_name));
	}


	@Override
	public void loadData() {

	}

	/**
	 * Each call builds a new dialog and stores it in the dialog field; the positive button's
	 * listener is given this activity.
	 */
	private void showMessageDialog(String text) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(R.drawable.icon);
		builder.setTitle("信息提示");
		builder.setMessage(text);
		builder.setPositiveButton("知道了", new ForgetPwdDialogListener(this));
		dialog = builder.create();
		dialog.show();
	}

}
