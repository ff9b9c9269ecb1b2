/*
 * Draws the selected baby's weight records as a line chart over five percentile curves. loadData
 * builds a row of baby avatars with the first one pressed, then posts a request for that baby's
 * records. BabyRecordCallback either draws a one-point placeholder or passes the records to
 * parseRecords, and WeightLineMessageHandler draws from xValues and yValues. Tapping an avatar
 * rebuilds the row and re-requests through babySwitchHandler, while tapping a point opens a value
 * popup.
 */
package com.solraren.babyplan.ui.growthrecord.heightweight;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Paint.Align;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.base.BaseActivity;
import com.solraren.babyplan.annotation.base.ImageLoader;
import com.solraren.babyplan.utils.common.AppConfig;
import com.solraren.babyplan.utils.common.AppUtils;
import com.solraren.babyplan.utils.dialog.LoadingDialog;
import com.solraren.babyplan.utils.widget.RoundImageView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.achartengine.GraphicalView;
import org.json.JSONArray;

public class WeightLineActivity extends BaseActivity {

	private TextView titleText;
	// 图表容器
	private RelativeLayout chartContainer;
	// 图表区域
	private RelativeLayout chartArea;
	// 图表控件
	private GraphicalView chartView;
	// 图表
	org.achartengine.a.c chart;
	// 加载条
	LoadingDialog loadingDialog;
	// 宝宝头像区域
	LinearLayout babyFaceLayout;
	LayoutInflater inflater;
	private BitmapUtils bitmapUtils;
	/**
	 * Index into the application's parallel baby lists (names, numbers, sexes, births); the
	 * default 0 matches the avatar drawn pressed first and the request made in loadData.
	 */
	int selectedIndex = 0;
	/**
	 * Ages in months for the baby's own series, paired index by index with yValues, so both arrays
	 * must have the same length.
	 */
	double[] xValues = null;
	double[] yValues = null;

	/**
	 * Handles what 0 by dismissing the loading dialog and what 1 by drawing the chart from xValues
	 * and yValues.
	 */
	Handler dataHandler = new WeightLineMessageHandler(this);

	@Override
	public void init() {
		setContentView(R.layout.activity_weightline);

		titleText = (TextView) findViewById(R.id.tv_title_txt);
		titleText.setText(getResources().getString(
				R.string.activity_wline_top_name));
		chartContainer = (RelativeLayout) findViewById(R.id.rlyt_container);
		chartArea = (RelativeLayout) findViewById(R.id.rlyt_CCC);
		babyFaceLayout = (LinearLayout) findViewById(R.id.llyt_mybabyface);
		loadingDialog = new LoadingDialog(this);
	}

	@Override
	public void loadData() {

		// bitmapUtils must exist before initBabyFaces runs, because createBabyFaceView uses it to
		// show the avatars.
		bitmapUtils = ImageLoader.getInstance(this).getBitmapUtils(
				R.drawable.pic_image_break);
		initBabyFaces();
		// Requests the first baby's records to match selectedIndex 0; the baby-number list must
		// hold at least one entry, or get(0) throws.
		requestWeightRecords(application.getUserId_2(), application
				.getBabyNums().get(0));
	}

	@Override
	public void Pre(View view) {
		finish();
	}

	// 显示宝宝头像和姓名
	View createBabyFaceView(LayoutInflater inflater, final int index,
			int layoutResource) {
		// index picks the name and the number from the application's lists, and layoutResource
		// picks the pressed or the released look.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(10, 5, 0, 5);
		View targetView = inflater.inflate(layoutResource, null);
		targetView.setLayoutParams(params);

		TextView textView = (TextView) targetView
				.findViewById(R.id.tv_mybabyname);
		RoundImageView imageView = (RoundImageView) targetView
				.findViewById(R.id.iv_mybabyface);
		textView.setText(application.getBabyNames().get(index));
		String imgPath = AppConfig.avatarDirPath
				+ application.getBabyNums().get(index) + ".jpg";
		// The avatar path is avatarDirPath, then the baby number, then ".jpg"; if no such file
		// exists, the layout's own image stays.
		if (new File(imgPath).exists())
			bitmapUtils.display(imageView, imgPath);
		targetView
				.setOnClickListener(new WeightBabyFaceClickListener(this, index, inflater));
		return targetView;
	}

	private void initBabyFaces() {
		// Only the first baby gets the pressed layout, to match selectedIndex 0; with no babies
		// the row stays empty.
		inflater = getLayoutInflater();
		View babyFaceView = null;
		int count = application.getBabyNames().size();
		for (int i = 0; i < count; i++) {
			if (i == 0) {
				babyFaceView = createBabyFaceView(inflater, i,
						R.layout.item_main_baby_pressed);
			} else {
				babyFaceView = createBabyFaceView(inflater, i,
						R.layout.item_main_baby_released);
			}
			babyFaceLayout.addView(babyFaceView);
		}
	}

	protected org.achartengine.b.c buildDataset(String[] titles,
			List<double[]> xValues, List<double[]> yValues) {
		org.achartengine.b.c dataset = new org.achartengine.b.c();
		fillDataset(dataset, titles, xValues, yValues, 0);
		return dataset;
	}

	protected org.achartengine.c.d createRenderer(int colors[],
			org.achartengine.a.e[] styles) {
		org.achartengine.c.d renderer = new org.achartengine.c.d();
		setSeriesStyles(renderer, colors, styles);
		return renderer;
	}

	public void fillDataset(org.achartengine.b.c dataset, String[] titles,
			List<double[]> xValues, List<double[]> yValues, int index) {
		// titles.length sets how many series are made, and series i takes its points from
		// xValues.get(i) paired with yValues.get(i).
		int length = titles.length;
		for (int i = 0; i < length; i++) {
			org.achartengine.b.d series = new org.achartengine.b.d(
					titles[i], index);
			double[] xV = xValues.get(i);
			double[] yV = yValues.get(i);
			// The x array's length sets the point count, so each y array must be at least as long;
			// for example, x {1.0, 2.0} with y {3.5, 4.1} gives the points (1.0, 3.5) and (2.0,
			// 4.1).
			int seriesLength = xV.length;
			for (int k = 0; k < seriesLength; k++) {
				series.a(xV[k], yV[k]);
			}
			dataset.a(series);
		}
	}

	protected void setTitlesAndRanges(org.achartengine.c.d renderer, String chartTitle,
			String xTitle, String yTitle, double minX, double maxX, double minY,
			double maxY, int axesTitleColor, int labelsColor) {

		// 图形标题
		renderer.a(chartTitle);

		renderer.b(xTitle);
		renderer.c(yTitle);
		renderer.a(minX);
		renderer.b(maxX);
		renderer.c(minY);
		renderer.d(maxY);
		renderer.c(axesTitleColor);
		renderer.d(labelsColor);
	}

	protected void setSeriesStyles(org.achartengine.c.d renderer, int colors[],
			org.achartengine.a.e styles[]) {

		// x y轴标题的字体大小
		renderer.f(38.0F);

		renderer.a(20.0F);
		renderer.b(25.0F);
		renderer.c(30.0F);

		renderer.g(5.0F);

		// 图形的边距
		renderer.a(new int[] { 20, 30, 55, 20 });

		// colors[i] is paired with styles[i], so styles must be at least as long as colors;
		// setupChart passes six of each, one for each series.
		int length = colors.length;
		for (int i = 0; i < length; i++) {
			org.achartengine.c.f r = new org.achartengine.c.f();
			r.a(colors[i]);
			r.a(styles[i]);
			renderer.a(r);
		}
	}

	/**
	 * 显示报表
	 */
	void setupChart(double[][] xValues, double[] value, double[] yValues) {
		String[] titles = new String[] { "宝宝体重", "下等", "中下等", "中等", "中上等", "上等" };
		List<double[]> x = new ArrayList<double[]>();
		// The baby's series uses value as x and yValues as y. The five percentile rows xValues[0]
		// to xValues[4] all use AppConfig.ageMonths as x, so each row must be at least as long as
		// ageMonths.
		x.add(value);
		x.add(AppConfig.ageMonths);
		x.add(AppConfig.ageMonths);
		x.add(AppConfig.ageMonths);
		x.add(AppConfig.ageMonths);
		x.add(AppConfig.ageMonths);
		List<double[]> y = new ArrayList<double[]>();
		y.add(yValues);
		y.add(xValues[0]);
		y.add(xValues[1]);
		y.add(xValues[2]);
		y.add(xValues[3]);
		y.add(xValues[4]);
		int[] colors = new int[] { Color.RED, Color.BLUE, Color.GREEN, Color.CYAN,
				Color.DKGRAY, Color.MAGENTA };
		org.achartengine.a.e[] pointStyles = new org.achartengine.a.e[] {
				org.achartengine.a.e.CIRCLE, org.achartengine.a.e.DIAMOND,
				org.achartengine.a.e.DIAMOND, org.achartengine.a.e.DIAMOND,
				org.achartengine.a.e.DIAMOND, org.achartengine.a.e.DIAMOND };
		createRenderer(colors, pointStyles);

		org.achartengine.c.d mRenderer = createRenderer(colors, pointStyles);
		int length = mRenderer.c();
		for (int i = 0; i < length; i++) {
			org.achartengine.c.f r = (org.achartengine.c.f) mRenderer
					.a(i);
			r.a(true);
			r.a(2.0F);
		}
		// By setTitlesAndRanges' parameter order, the x axis spans 0 to 80 months and the y axis
		// spans 0 to 50.
		setTitlesAndRanges(mRenderer, "", "年龄(月)", "", 0, 80, 0, 50, Color.BLACK,
				Color.BLACK);

		mRenderer.q(5);
		mRenderer.s(10);
		// 设置缩放
		mRenderer.d(true);

		// 设置图本体的显示背景的颜色
		mRenderer.u(Color.parseColor("#ffffff"));

		// 设置x轴上数字与拼音的对齐方式在刻度的右方
		mRenderer.a(Align.RIGHT);

		// 设置y轴上数字与拼音的对齐方式在刻度的右方
		mRenderer.b(Align.RIGHT);

		// 设置 x与y轴是否限制同一缩放比例尺 true 限制不能同时缩放 ， false 反之
		mRenderer.e(false);

		// 设置线条的高度(包括坐标轴与折线的颜色)
		mRenderer.e(2.5f);

		// 设置X Y 轴上数字的颜色
		mRenderer.d(Color.BLACK);

		// 设置Y轴坐标点的颜色
		mRenderer.y(Color.BLACK);

		// 设置标签的颜色
		mRenderer.a(0, Color.BLACK);
		mRenderer.a(true, true);

		// 上下左右留白大小
		mRenderer.a(new int[] { 40, 50, 100, 50 });

		mRenderer.f(true);// 是否设置滑动属性
		mRenderer.e(20); // 默认滑动
		mRenderer.a(true);
		mRenderer.t(Color.parseColor("#ffffff"));
		mRenderer.b(Color.parseColor("#b4b3b6"));
		org.achartengine.b.c dataset = buildDataset(titles, x, y);
		// chart is kept in a field because ChartClickListener uses it to turn a tapped point into
		// pixel positions for the popup.
		chart = new org.achartengine.a.c(dataset, mRenderer);
		chartView = new GraphicalView(this.getApplicationContext(), chart);
		chartView.setOnClickListener(chartClickListener);
		// Clearing first means each redraw, such as after a baby switch, replaces the old chart
		// instead of adding a second view.
		chartContainer.removeAllViews();
		chartContainer.addView(chartView);
	}

	View.OnClickListener chartClickListener = new ChartClickListener(this);

	Handler babySwitchHandler = new BabySwitchHandler(this);

	// 显示数据点值
	void showValuePopup(double text, int x, int y) {
		final Dialog mDialog = new Dialog(WeightLineActivity.this,
				R.style.linechartdialog);// style指的是自己写的style
		LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View mView = mLayoutInflater.inflate(R.layout.aaa_layout, null);
		((TextView) mView.findViewById(R.id.text)).setText(text + "");
		mDialog.setContentView(mView);

		Window dialogWindow = mDialog.getWindow();

		LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		dialogWindow.setGravity(Gravity.TOP | Gravity.LEFT);
		int[] location = new int[2];
		chartArea.getLocationOnScreen(location);
		// The dialog is anchored top-left, so lp.x and lp.y are offsets from that corner; x is
		// moved 90 to the left, and y becomes the chart area's screen top plus y minus 80. For
		// example, x 300, y 200 and a top of 150 give 210 and 270.
		lp.width = 200; // 宽度
		lp.height = 100;

		lp.x = x - 90;
		lp.y = location[1] + y - 80;
		lp.alpha = 1.0f; // 透明度

		mDialog.setCanceledOnTouchOutside(true);// 如果触摸对话框之外就消失
		dialogWindow.setAttributes(lp);

		mDialog.show();
	}

	// 向服务器请求宝宝记录（体重）
	void requestWeightRecords(String userId2, String babyNum) {
		// 封装请求参数
		RequestParams requestParams = new RequestParams();
		requestParams.addBodyParameter("mobile",
				AppUtils.encryptParam(userId2));
		requestParams.addBodyParameter("babynumber",
				AppUtils.encryptParam(babyNum));
		// 发送请求
		HttpUtils httpUtils = new HttpUtils();
		String url = "http://growth-records.example" + AppConfig.searchAllGrowthRecordWeightUrl;
		// The callback reads selectedIndex when the response arrives, so the index set before this
		// call decides which sex's curves are drawn.
		BabyRecordCallback callback = new BabyRecordCallback(this);
		httpUtils.send(HttpMethod.POST, url, requestParams, callback);
	}

	/**
	 * Ages are counted from the birth date of the chosen baby.
	 */
	final void parseRecords(JSONArray records) {
		// selectedIndex picks the birth string, so it must still refer to the baby whose records
		// were requested.
		String birth = application.getBabyBirths().get(selectedIndex);
		WeightDataLoader task = new WeightDataLoader(this, records, birth);
	}

}
