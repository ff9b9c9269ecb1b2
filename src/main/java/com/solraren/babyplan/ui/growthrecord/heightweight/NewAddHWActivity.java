package com.solraren.babyplan.ui.growthrecord.heightweight;

import android.app.DatePickerDialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.base.BaseActivity;
import com.solraren.babyplan.utils.common.AppConfig;
import com.solraren.babyplan.utils.common.AppUtils;
import com.solraren.babyplan.utils.dialog.LoadingDialog;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.Calendar;

/**
 * Screen for adding one height and weight record for a baby; the values and date are posted to the
 * server.
 */
public class NewAddHWActivity extends BaseActivity
{
	TextView weightView;
	TextView heightView;
	TextView dateView;
	private LinearLayout dateLayout;

	private Button saveButton;
	private Button cancelButton;

	String dateFormat;
	String heightUnit;
	String weightUnit;
	
	LoadingDialog loadingDialog;
	
	int babyIndex = 0;
	
	Handler weightHandler = new NewAddWeightHandler(this);
	Handler heightHandler = new NewAddHeightHandler(this);
	Message message = null;
	
	private TextView titleView;
	
	@Override
	public void Pre(View view) {
		this.finish();
	}
	
	@Override
	public void init() {
		setContentView(R.layout.activity_newaddhw);
		
		titleView = (TextView) findViewById(R.id.tv_title_txt);
		titleView.setText(getResources().getString(R.string.addwh));
		
		loadingDialog = new LoadingDialog(this);
		
		// Index of the baby the record is for. It falls back to 0, the first baby, when the caller
		// passes no "babyindex" extra.
		babyIndex = this.getIntent().getIntExtra("babyindex", 0);
		
		saveButton = (Button) findViewById(R.id.button1);
		cancelButton = (Button) findViewById(R.id.button2);

		weightView = (TextView) findViewById(R.id.tv_weight);
		heightView = (TextView) findViewById(R.id.tv_height);
		dateView = (TextView) findViewById(R.id.tv_date);
		
		dateLayout = (LinearLayout) findViewById(R.id.llyt_selectdate);
		
		// The same current date is kept in two forms: a Chinese year-month-day label for display,
		// and yyyy-MM-dd in dateFormat.
		dateView.setText(AppUtils.formatCurrentDate("yyyy年MM月dd日"));
		dateFormat = AppUtils.formatCurrentDate("yyyy-MM-dd");
		
		heightView.setText("50 cm");
		// the height ruler starts at 50 cm, so that is the height until it is moved
		heightUnit = "50";
		weightView.setText("0 kg");
		// the weight ruler starts at 0 kg
		weightUnit = "0";
		
		dateLayout.setOnClickListener(new NewAddHWPickClickListener(this));
		
	}

	@Override
	public void loadData() {
		TuneWeight weight = new TuneWeight(this, weightHandler, 500);
		
		TuneHeight height = new TuneHeight(this, heightHandler, 2000, 500);
		
		RelativeLayout rl1 = (RelativeLayout) this.findViewById(R.id.container_w);
		RelativeLayout rl2 = (RelativeLayout) this.findViewById(R.id.container_h);
		
		rl1.addView(weight);
		rl2.addView(height);
		
		saveButton.setOnClickListener(new NewAddHWSubmitListener(this));
		cancelButton.setOnClickListener(new NewAddHWCloseListener(this));
	}
	
	final void showDatePicker(TextView date) {
		Calendar c = Calendar.getInstance();
		// The picker opens on today's date.
		DatePickerDialog datePicker = new DatePickerDialog(this, R.style.AppTheme_Dialog, new NewAddHWDateListener(this, date), c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		
		// Capping the picker at the current moment keeps future dates out of a growth record.
		datePicker.getDatePicker().setMaxDate(c.getTimeInMillis());
		datePicker.setTitle("请选择日期");
		datePicker.show();
	}
	
	/**
	 * Every field goes through encryptParam before it is added. The date is sent under the key
	 * "writetime", not "writedate". The reply is handled asynchronously by NewAddHWSaveCallback.
	 */
	final void submitRecord(String area, String mobile, String babynumber, String height, String weight, String writedate) {
		
		RequestParams parameters = new RequestParams();
		parameters.addBodyParameter("area", AppUtils.encryptParam(area));
		parameters.addBodyParameter("mobile", AppUtils.encryptParam(mobile));
		parameters.addBodyParameter("babynumber", AppUtils.encryptParam(babynumber));
		parameters.addBodyParameter("height", AppUtils.encryptParam(height));
		parameters.addBodyParameter("weight", AppUtils.encryptParam(weight));
		parameters.addBodyParameter("writetime", AppUtils.encryptParam(writedate));
		
		HttpUtils http = new HttpUtils();
		http.send(HttpMethod.POST, "https://growth-api.example" + AppConfig.addGrowthRecordHeightWeightUrl, parameters, new NewAddHWSaveCallback(this));
	}
	
	Handler saveHandler = new NewAddToastHandler(this);
}
