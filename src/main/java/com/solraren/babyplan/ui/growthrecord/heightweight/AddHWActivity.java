package com.solraren.babyplan.ui.growthrecord.heightweight;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.base.BaseActivity;
import com.solraren.babyplan.utils.common.AppConfig;
import com.solraren.babyplan.utils.common.AppUtils;
import com.solraren.babyplan.utils.dialog.LoadingDialog;
import com.solraren.babyplan.utils.plug.toast.ToastType;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.Calendar;

/**
 * The height and weight limits are 0–300 cm and 0–100 kg. Range checking happens only in the
 * RangeTextWatcher instances added in init; saveHW checks for empty input only.
 */
@ContentView(R.layout.activity_addhw)
public class AddHWActivity extends BaseActivity {

	@ViewInject(R.id.tv_title_txt)
	private TextView titleText;

	@ViewInject(R.id.tv_addtime)
	TextView addTimeText;

	@ViewInject(R.id.et_height)
	private EditText heightEdit;

	@ViewInject(R.id.et_weight)
	private EditText weightEdit;

	private String addTime;
	LoadingDialog activityUtils;

	private final String tag = "AddHWActivity";

	private final int minHeight = 0;
	private final int maxHeight = 300;
	private final int minWeight = 0;
	private final int maxWeight = 100;

	private int babyIndex = 0;

	Message message = null;

	Handler handler = new AddHWMessageHandler(this);

	@Override
	public void Pre(View v) {
		this.finish();
	}

	/**
	 * 选择时间
	 */
	@SuppressWarnings("deprecation")
	private void showDatePicker() {
		Calendar calendar = Calendar.getInstance();
		// The picker opens on today. Calendar.MONTH is zero-based, which is what DatePickerDialog
		// takes.
		Dialog dialog = new DatePickerDialog(this, R.style.AppTheme_Dialog,
				new AddHWDateListener(this), calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));

		dialog.setTitle("请选择日期");
		dialog.show();
	}

	@OnClick(R.id.tv_addtime)
	public void addHwTime(View view) {
		showDatePicker();
	}

	@Override
	public void init() {
		ViewUtils.inject(this);
		titleText.setText(getResources().getString(R.string.addwh));
		activityUtils = new LoadingDialog(this);
		// The unboxing cast throws NullPointerException if "babyselectindex" was never stored.
		// HWMainActivity stores it just before opening this screen from its menu.
		babyIndex = (Integer) application.getValue("babyselectindex");

		addInputWatcher(heightEdit, minHeight, maxHeight, "身高", "cm");
		addInputWatcher(weightEdit, minWeight, maxWeight, "体重", "kg");

		String height = (String) application.getValue("height");
		String weight = (String) application.getValue("weight");
		if (height != null) {
			// A stored value such as "75.8" shows as 75 because the cast truncates. A non-numeric
			// string makes Float.parseFloat throw NumberFormatException.
			int i = (int) Float.parseFloat(height);
			heightEdit.setText(i + "");
		}

		if (weight != null) {
			int i = (int) Float.parseFloat(weight);
			weightEdit.setText(i + "");
		}

		// When a stored time is shown, the addTime field stays null. saveHW reads the text view,
		// so the stored time is still submitted.
		String time = (String) application.getValue("time");
		if (time != null) {
			addTimeText.setText(time);
		} else {
			// The default is today in the picker's dash form, and this exact text is later sent as
			// writetime.
			addTime = AppUtils.formatCurrentDate("yyyy-MM-dd");
			addTimeText.setText(addTime);
		}
	}

	@Override
	public void loadData() {
	}

	@OnClick(R.id.btn_save)
	public void saveHW(View view) {
		String height = heightEdit.getText().toString().trim();
		String weight = weightEdit.getText().toString().trim();
		// This local shadows the field. The text view is the single source, whether the date came
		// from storage, the default or the picker.
		String addTime = addTimeText.getText().toString().trim();

		if (height.equals("")) {
			showToast("请添加身高~", ToastType.WARNING);
		} else if (weight.equals("")) {
			showToast("请添加体重~", ToastType.WARNING);
		} else if (addTime.equals("")) {
			showToast("请选择时间~", ToastType.WARNING);
		} else {
			// babyIndex must be a valid index into getBabyNums(), or get() throws
			// IndexOutOfBoundsException.
			submitHw(application.getAreaId(), application.getUserId_2(),
					application.getBabyNums().get(babyIndex), height, weight,
					addTime);
		}
	}

	/**
	 * 添加监测输入范围监听
	 */
	private void addInputWatcher(EditText edit, int min, int max,
			String itemName, String unit) {
		// Each call adds another watcher, so calling this twice on one field checks the field
		// twice.
		edit.addTextChangedListener(new RangeTextWatcher(this, min, max, edit,
				itemName, unit));
	}

	/**
	 * 提交监测数据
	 */
	private void submitHw(String areaId, String mobile, String babyNumber,
			String height, String weight, String date) {
		RequestParams params = new RequestParams();
		// Every field goes through encryptParam, including the formatted date.
		params.addBodyParameter("area", AppUtils.encryptParam(areaId));
		params.addBodyParameter("mobile", AppUtils.encryptParam(mobile));
		params.addBodyParameter("babynumber",
				AppUtils.encryptParam(babyNumber));
		params.addBodyParameter("height", AppUtils.encryptParam(height));
		params.addBodyParameter("weight", AppUtils.encryptParam(weight));
		params.addBodyParameter("writetime", AppUtils.encryptParam(date));

		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, "http://api.example"
				+ AppConfig.addGrowthRecordHeightWeightUrl, params,
				new SaveHWCallback(this));
	}
}
