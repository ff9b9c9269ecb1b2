/*
 * Shows a growth chart for one baby, plotting its weight or height records against five standard
 * curves. loadData adds one avatar item per registered baby, requests weight records for
 * selectedBaby and attaches the tab, bottom-row and add listeners. Each request's reply goes to
 * its own callback; buildWeightChart and buildHeightChart hand the JSON records and the baby's
 * birth string to a parse thread, and drawChart rebuilds the chart view. selectedBaby and
 * chartType are the shared state that picks which baby and which kind of data is requested,
 * including the reload in onActivityResult.
 */
package com.solraren.babyplan.ui.growthrecord.heightweight;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.base.BaseActivity;
import com.solraren.babyplan.utils.common.AppConfig;
import com.solraren.babyplan.utils.common.AppUtils;
import com.solraren.babyplan.utils.dialog.LoadingDialog;
import com.solraren.babyplan.utils.widget.RoundImageView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.achartengine.GraphicalView;
import org.json.JSONArray;

public class NewHWMainActivity extends BaseActivity {

	TextView yAxisLabel;

	TextView leftTab;
	TextView rightTab;

	private Button addButton;
	private TextView titleView;
	
	/**
	 * Replaced, together with chartView, on every drawChart call.
	 */
	org.achartengine.a.c chart;
	private GraphicalView chartView;
	
	LoadingDialog loadingDialog;
	
	private RelativeLayout chartContainer;
	private RelativeLayout popupAnchor;

	private LinearLayout bottomLayout;
	LinearLayout babyListLayout;
	
	LayoutInflater inflater;

	/**
	 * chartType takes one of these two values; it picks the series titles, the y-axis maximum and
	 * which request onActivityResult sends.
	 */
	private final int TYPE_WEIGHT = 0;
	private final int TYPE_HEIGHT = 1;
	
	/**
	 * Index into the application's baby number, name and birth lists; loadData reads index 0 at
	 * once, so at least one baby must be registered.
	 */
	int selectedBaby = 0;
	// 选择生长记录类型，默认为体重类型
	int chartType = TYPE_WEIGHT;
	
	Handler dataHandler = new NewHWMainHandler(this);
	
	View.OnClickListener chartClickListener = new ChartPointClickListener(this);
	
	double[] weightData = null;
	double[] heightData = null;
	
	Handler chartHandler = new HeightWeightHandler(this);
	
	Handler birthHandler = new NewHWMainMessageHandler(this);
	
	@Override
	public void Pre(View view) {
		this.finish();
	}

	@Override
	public void init() {
		setContentView(R.layout.activity_newhwmain);
		
		titleView = (TextView) findViewById(R.id.tv_title_txt);
		titleView.setText("宝宝成长");
		
		babyListLayout = (LinearLayout) findViewById(R.id.llyt_mybabyface);
		
		leftTab = (TextView) findViewById(R.id.tv_hw_left);
		rightTab = (TextView) findViewById(R.id.tv_hw_right);
		
		chartContainer = (RelativeLayout) findViewById(R.id.rlyt_newcontainer);
		popupAnchor = (RelativeLayout) findViewById(R.id.rlyt_CCC); //popup的anchor view
		yAxisLabel = (TextView) findViewById(R.id.tv_yzhou);
		addButton = (Button) findViewById(R.id.btn_add);
		
		bottomLayout = (LinearLayout) findViewById(R.id.llyt_bottom);
		
		loadingDialog = new LoadingDialog(this);
	}

	@Override
	public void loadData() {
		addBabyItems();
		
		requestWeightData(application.getUserId_2(),
				application.getBabyNums().get(selectedBaby));
		
		// 设置各点击事件
		leftTab.setOnClickListener(new WeightTabClickListener(this));
		rightTab.setOnClickListener(new HeightTabClickListener(this));
		
		bottomLayout.setOnClickListener(new OpenHWMainClickListener(this));
		
		addButton.setOnClickListener(new AddHWClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Only request code 205 triggers a reload, whatever the result code, and the reload
		// fetches the data type currently shown.
		if (requestCode == 205) {
			if (this.chartType == TYPE_WEIGHT) {
				this.requestWeightData(application.getUserId_2(),
						application.getBabyNums().get(selectedBaby));
			}else if (this.chartType == TYPE_HEIGHT){
				this.requestHeightData(application.getUserId_2(),
						application.getBabyNums().get(selectedBaby));
			}
		}
	}
	
	/**
	 * Inflates the given pressed or released item layout, sets the baby's name from the index, and
	 * shows a stored avatar from avatarDirPath plus the baby number plus .jpg if that file exists;
	 * otherwise the layout's own image stays.
	 */
	View createBabyItem(LayoutInflater inflater, int index, int resId) {
		LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		ll.setMargins(10, 5, 0, 5);

		// Inflating without a parent gives the view no layout params, which is why they are set
		// explicitly on the next line.
		View view = inflater.inflate(resId, null);
		
		view.setLayoutParams(ll);
		((TextView) view.findViewById(R.id.tv_mybabyname)).setText(application
				.getBabyNames().get(index));

		// 尝试读取本地存储的宝宝头像，存在则显示
		RoundImageView imageView = (RoundImageView) view
				.findViewById(R.id.iv_mybabyface);
		String picPath = AppConfig.avatarDirPath
				+ application.getBabyNums().get(index) + ".jpg";
		File picFile = new File(picPath);
		if (picFile.exists()) {
			Bitmap userBitmap = BitmapFactory.decodeFile(picPath);
			imageView.setImageBitmap(userBitmap);
		}
		
		//根据传递进来的baby index给该item添加OnClickListener
		view.setOnClickListener(new NewBabyFaceClickListener(this, index, inflater));
		
		return view;
	}
	
	/**
	 * 将左右两个tab的颜色恢复为初始颜色
	 */
	final void resetTabs() {
		leftTab.setTextColor(Color.parseColor("#09a5e9"));
		leftTab.setBackgroundResource(R.drawable.roundrect_hwleft_released);
		rightTab.setTextColor(Color.parseColor("#09a5e9"));
		rightTab.setBackgroundResource(R.drawable.roundrect_hwright_released);
	}
	
	/**
	 * 点击chart弹出透明的气泡，value显示所点击的数据值
	 * @param value 所点击的数据值
	 * @param x X轴的坐标
	 * @param y Y轴的坐标
	 */
	@SuppressWarnings("deprecation")
	void showValuePopup(double value, int x, int y) {
		Dialog chartMsgDialog = new Dialog(
				this,
				R.style.linechartdialog);

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent because the dialog's content view becomes its root.
		View chartMsgView = inflater.inflate(R.layout.aaa_layout, null);
		
		((TextView) chartMsgView.findViewById(R.id.text))
				.setText(new DecimalFormat("###.00").format(value));

		chartMsgDialog.setContentView(chartMsgView);

		Window dialogWindow = chartMsgDialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// With TOP and LEFT gravity, lp.x and lp.y below act as offsets from the screen's top-left
		// corner.
		dialogWindow.setGravity(Gravity.TOP | Gravity.LEFT);

		int location[] = new int[2];
		popupAnchor.getLocationOnScreen(location);

		int py = location[1];

		int window_width = (int) getResources().getDimension(R.dimen.popwidth);
		int window_heigth = (int) getResources()
				.getDimension(R.dimen.popheight);

		lp.width = window_width;
		lp.height = window_heigth;

		// Centres the popup on the tapped x: a 200 px wide popup at x 300 gets lp.x 200. x is used
		// as is, while y is offset by the anchor's screen top.
		lp.x = x - window_width / 2;
		// Puts the popup's bottom edge 15 px below the tap: y 100, anchor top 250 and height 80
		// give lp.y 285, so the popup spans 285 to 365, and 365 is 350 plus 15.
		lp.y = y + py - window_heigth + 15;
		lp.alpha = 1.0F;
		chartMsgDialog.setCanceledOnTouchOutside(true);
		dialogWindow.setAttributes(lp);
		chartMsgDialog.show();
	}
	
	/**
	 * 绘制宝宝数据曲线以及五条标准曲线
	 */
	void drawChart(double[][] standardValues, double[] babyXValues, double[] babyYValues) {
		// Clears the previous chart so each redraw replaces it instead of stacking views.
		chartContainer.removeAllViews();
		
		// chartType must be weight or height; any other value leaves titles null and addSeries
		// would then fail on titles.length.
		String[] titles = this.chartType == TYPE_WEIGHT
				? new String[] { "宝宝体重", "下等", "中下等", "中等", "中上等", "上等" }
				: this.chartType == TYPE_HEIGHT
				? new String[] { "宝宝身高", "下等", "中下等", "中等", "中上等", "上等" } : null;
		
		List<double[]> xValues = new ArrayList<>();
		// Series 0 is the baby's own data, and series 1 to 5 come from standardValues rows 0 to 4
		// in order, so standardValues needs at least five rows.
		xValues.add(babyXValues);
		// The standard curves share AppConfig.ageMonths as x, so each row of standardValues
		// needs at least that many values.
		xValues.add(AppConfig.ageMonths);
		xValues.add(AppConfig.ageMonths);
		xValues.add(AppConfig.ageMonths);
		xValues.add(AppConfig.ageMonths);
		xValues.add(AppConfig.ageMonths);
		
		List<double[]> yValues = new ArrayList<>();
		yValues.add(babyYValues);
		yValues.add(standardValues[0]);
		yValues.add(standardValues[1]);
		yValues.add(standardValues[2]);
		yValues.add(standardValues[3]);
		yValues.add(standardValues[4]);
		
		// Six colours and six styles, one per series in the same order, so the baby curve alone is
		// red with circle markers.
		int[] colors = { Color.RED, Color.BLUE, Color.GREEN, Color.CYAN, Color.DKGRAY, Color.MAGENTA };
		org.achartengine.a.e[] styles = { org.achartengine.a.e.CIRCLE, org.achartengine.a.e.POINT,
				org.achartengine.a.e.POINT, org.achartengine.a.e.POINT, org.achartengine.a.e.POINT,
				org.achartengine.a.e.POINT };
		buildRenderer(colors, styles);
		org.achartengine.c.d renderer = buildRenderer(colors, styles);
		
		int count = renderer.c();
		for (int i = 0; i < count; i++) {
			org.achartengine.c.f seriesRenderer = (org.achartengine.c.f) renderer.a(i);
			seriesRenderer.a(true);
			seriesRenderer.a(2.0F);
		}
		
		// Axes span 0 to 80 months on x, and 0 to 50 kg or 0 to 150 cm on y.
		setChartLabels(renderer, "", "年龄(月)", "", 0.0, 80.0, 0.0, this.chartType == TYPE_HEIGHT ? 150.0 : 50.0, Color.BLACK, Color.BLACK);
		renderer.q(20);
		renderer.s(10);
		renderer.d(true);
		renderer.u(Color.parseColor("#ffffff"));
		renderer.a(Paint.Align.RIGHT);
		renderer.b(Paint.Align.RIGHT);
		renderer.e(false);
		renderer.e(2.5F);
		renderer.d(Color.BLACK);
		renderer.y(Color.BLACK);
		renderer.a(0, Color.BLACK);
		renderer.a(true, true);
		renderer.a(new int[] { 20, 30, 90, 10 });
		renderer.f(true);
		renderer.e(20);
		renderer.a(true);
		renderer.t(Color.parseColor("#ffffff"));
		renderer.b(Color.parseColor("#d1cfd5"));
		
		org.achartengine.b.c dataset = buildDataset(titles, xValues, yValues);
		chart = new org.achartengine.a.c(dataset, renderer);
		// The view is rebuilt with the new chart, so the click listener has to be attached again
		// for taps to reach chartClickListener.
		chartView = new GraphicalView(getApplicationContext(), chart);
		chartView.setOnClickListener(chartClickListener);
		chartContainer.addView(chartView);
	}
	
	private void addBabyItems() {
		// Stored in the field so it can also be handed to each item's click listener.
		inflater = getLayoutInflater();
		
		int size = application.getBabyNames().size();
		for (int i = 0; i < size; i++) {
			View babyItemView = null;
			
			// 初始选中的为第一个baby
			if (i == 0) {
				babyItemView = createBabyItem(inflater, i, R.layout.item_main_baby_pressed);
			}else {
				babyItemView = createBabyItem(inflater, i, R.layout.item_main_baby_released);
			}
			
			babyListLayout.addView(babyItemView);
		}
	}
	
	/**
	 * Posts the phone number and baby number, each through AppUtils.encryptParam; the reply goes
	 * to NewHWMainLoadCallback.
	 */
	void requestWeightData(String phoneNum, String babyNum) {
		RequestParams parameters = new RequestParams();
		
		parameters.addBodyParameter("mobile", AppUtils.encryptParam(phoneNum));
		parameters.addBodyParameter("babynumber", AppUtils.encryptParam(babyNum));
		
		HttpUtils http = new HttpUtils();
		
		http.send(HttpMethod.POST, "https://growth-api.example" + AppConfig.searchAllGrowthRecordWeightUrl, parameters, new NewHWMainLoadCallback(this));
	}
	
	final void buildWeightChart(final JSONArray response) {
		// Uses the birth string of the currently selected baby, so selectedBaby must already match
		// the baby whose records are in response.
		String birth = application.getBabyBirths().get(selectedBaby);
		
		new WeightParseThread(this, response, birth);
	}
	
	/**
	 * Same request shape as requestWeightData but to the height URL, with the reply going to
	 * HeightWeightLoadCallBack.
	 */
	final void requestHeightData(String phoneNum, String babyNum) {
		RequestParams parameters = new RequestParams();
		
		parameters.addBodyParameter("mobile", AppUtils.encryptParam(phoneNum));
		parameters.addBodyParameter("babynumber", AppUtils.encryptParam(babyNum));
		
		HttpUtils http = new HttpUtils();
		
		http.send(HttpMethod.POST, "https://growth-api.example" + AppConfig.searchAllGrowthRecordHeightUrl, parameters, new HeightWeightLoadCallBack(this));
	}
	
	final void buildHeightChart(JSONArray response) {
		String birth = application.getBabyBirths().get(selectedBaby);
		
		new HeightParseThread(this, response, birth);
	}
	
	protected org.achartengine.b.c buildDataset(String[] titles,
			List<double[]> xValues, List<double[]> yValues) {
		org.achartengine.b.c dataset = new org.achartengine.b.c();
		// Every series is placed on scale 0.
		addSeries(dataset, titles, xValues, yValues, 0);
		return dataset;
	}

	protected org.achartengine.c.d buildRenderer(int[] colors,
			org.achartengine.a.e[] styles) {
		org.achartengine.c.d renderer = new org.achartengine.c.d();
		setRendererStyle(renderer, colors, styles);
		return renderer;
	}

	public void addSeries(org.achartengine.b.c dataset, String[] titles,
			List<double[]> xValues, List<double[]> yValues, int scaleNumber) {
		// The title count sets the series count, so xValues and yValues need at least that many
		// entries; drawChart passes six of each.
		final int length = titles.length;
		for (int i = 0; i < length; i++) {
			org.achartengine.b.d series = new org.achartengine.b.d(titles[i],
					scaleNumber);
			double[] xV = xValues.get(i);
			double[] yV = yValues.get(i);
			// Points are paired by index over the x array's length, so each y array must be at
			// least as long as its x array.
			final int v_length = xV.length;
			for (int k = 0; k < v_length; k++) {
				series.a(xV[k], yV[k]);
			}
			dataset.a(series);
		}
	}

	protected void setChartLabels(org.achartengine.c.d renderer, String title,
			String xTitle, String yTitle, double xMin, double xMax,
			double yMin, double yMax, int axesColor, int labelsColor) {
		// Applies the chart title, both axis titles, the four axis bounds and the axes and label
		// colours to the renderer.
		renderer.a(title);
		renderer.b(xTitle);
		renderer.c(yTitle);
		renderer.a(xMin);
		renderer.b(xMax);
		renderer.c(yMin);
		renderer.d(yMax);
		renderer.c(axesColor);
		renderer.d(labelsColor);
	}

	protected void setRendererStyle(org.achartengine.c.d renderer,
			int[] colors, org.achartengine.a.e[] styles) {
		Resources r = getResources();
		
		// 对lable的设置
		renderer.f(r.getDimension(R.dimen.xshuoming));
		renderer.a(20.0F);

		// 这里属性对应那些坐标的数字，xy
		renderer.b(r.getDimension(R.dimen.xzhou)); // X轴的数字大小
		renderer.c(r.getDimension(R.dimen.tuli)); // 图例的文字大小
		renderer.g(8.0F);
		
		// 对数据的每部分设置
		int length = colors.length;
		// Adds one series renderer per colour, taking the style at the same index, so styles must
		// be at least as long as colors.
		for (int i = 0; i < length; i++) {
			org.achartengine.c.f r1 = new org.achartengine.c.f();
			r1.a(colors[i]); // 每根线各自的颜色设置
			r1.a(styles[i]);
			renderer.a(r1);
		}
	}
}
