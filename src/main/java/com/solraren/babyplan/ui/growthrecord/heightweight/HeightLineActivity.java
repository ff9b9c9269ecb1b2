/*
 * Draws a chart of one baby's heights by month of age next to five reference bands, with a row of
 * baby faces above it. loadData shows the faces and requests all heights for the first baby, with
 * the reply going to HeightLineLoadCallback. loadChartData hands the returned array and that
 * baby's birth date to HeightDataLoader. drawChart builds six series, the baby's line plus the
 * bands, through buildDataSet and buildRenderer, sets the axes through setChartLabels and puts the
 * new chart view in the container. Tapping a face is handled by HeightLineBabyClickListener, which
 * is given that face's index.
 */
package com.solraren.babyplan.ui.growthrecord.heightweight;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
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
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.achartengine.GraphicalView;
import org.json.JSONArray;

/**
 * 身高曲线
 */
public class HeightLineActivity extends BaseActivity {

	private TextView titleText;

	private RelativeLayout chartLayout;
	private GraphicalView chartView;

	LoadingDialog activityUtils;

	private BitmapUtils imageLoader;

	/**
	 * Index of the baby being charted. loadChartData reads the birth date with it, and the
	 * starting value 0 matches the face drawn pressed and the first request.
	 */
	int babyIndex = 0;

	double[] heights = null;
	double[] weights = null;

	Handler heightHandler = new HeightLineHandler(this);

	Handler weightHandler = new HeightLineBabyHandler(this);

	/**
	 * Builds the same face tile as the list screen, but a click goes to
	 * HeightLineBabyClickListener.
	 */
	View createBabyView(LayoutInflater inflater, int babyIndex,
			int layoutId) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(10, 5, 0, 5);

		View view = inflater.inflate(layoutId, null);
		view.setLayoutParams(params);
		TextView nameText = (TextView) view.findViewById(R.id.tv_mybabyname);
		nameText.setText(application.getBabyNames().get(babyIndex));
		RoundImageView face = (RoundImageView) view
				.findViewById(R.id.iv_mybabyface);
		String path = AppConfig.avatarDirPath
				+ application.getBabyNums().get(babyIndex) + ".jpg";
		if (new File(path).exists()) {
			imageLoader.display(face, path);
		}
		view.setOnClickListener(new HeightLineBabyClickListener(this,
				babyIndex, inflater));
		return view;
	}

	LinearLayout babyFaceLayout;

	LayoutInflater inflater;

	private void showBabyFaces() {
		inflater = getLayoutInflater();
		int length = application.getBabyNames().size();
		for (int i = 0; i < length; i++) {
			View view;
			if (i == 0) {
				view = createBabyView(inflater, i,
						R.layout.item_main_baby_pressed);
			} else {
				view = createBabyView(inflater, i,
						R.layout.item_main_baby_released);
			}
			babyFaceLayout.addView(view);
		}
	}

	/**
	 * 请求全部身高数据
	 */
	void requestHeightData(String mobile, String babyNumber) {
		RequestParams params = new RequestParams();
		// Only the user and baby number are sent, with no id, direction or count fields as in the
		// paged list request.
		params.addBodyParameter("mobile", AppUtils.encryptParam(mobile));
		params.addBodyParameter("babynumber", AppUtils.encryptParam(babyNumber));

		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST,
				"http://api.example" + AppConfig.searchAllGrowthRecordHeightUrl,
				params, new HeightLineLoadCallback(this));
	}

	/**
	 * 加载并显示图表数据
	 */
	final void loadChartData(JSONArray heightsArray) {
		// The ages count from the birth date of the baby whose heights these are.
		String birthDate = (String) application.getBabyBirths().get(babyIndex);
		// The loader is not kept, so its work starts from its constructor, which receives this
		// activity.
		new HeightDataLoader(this, heightsArray, birthDate);
	}

	/**
	 * 绘制折线图
	 */
	void drawChart(double[][] pirntes, double[] heightMonths,
			double[] babyHeights) {
		// titles, x, values, colors and styles are parallel arrays. Index 0 is the baby's line in
		// red, with the only point style that differs. Indexes 1 to 5 are the bands pirntes[0] to
		// pirntes[4], all plotted over AppConfig.ageMonths.
		String[] titles = new String[] { "宝宝身高", "下等", "中下等", "中等", "中上等",
				"上等" };
		List<double[]> x = new ArrayList<double[]>();
		x.add(heightMonths);
		x.add(AppConfig.ageMonths);
		x.add(AppConfig.ageMonths);
		x.add(AppConfig.ageMonths);
		x.add(AppConfig.ageMonths);
		x.add(AppConfig.ageMonths);
		// pirntes needs at least five rows, each at least as long as AppConfig.ageMonths, and
		// babyHeights must be at least as long as heightMonths, because fillSeries walks each x
		// array and reads y at the same index.
		List<double[]> values = new ArrayList<double[]>();
		values.add(babyHeights);
		values.add(pirntes[0]);
		values.add(pirntes[1]);
		values.add(pirntes[2]);
		values.add(pirntes[3]);
		values.add(pirntes[4]);
		int[] colors = new int[] { Color.RED, Color.BLUE, Color.GREEN,
				Color.CYAN, Color.DKGRAY, Color.MAGENTA };
		org.achartengine.a.e[] styles = new org.achartengine.a.e[] {
				org.achartengine.a.e.CIRCLE, org.achartengine.a.e.POINT,
				org.achartengine.a.e.POINT, org.achartengine.a.e.POINT,
				org.achartengine.a.e.POINT, org.achartengine.a.e.POINT };

		org.achartengine.c.d renderer = buildRenderer(colors, styles);
		int length = renderer.c();
		for (int i = 0; i < length; i++) {
			((org.achartengine.c.f) renderer.a(i)).a(false);
			((org.achartengine.c.f) renderer.a(i)).a(3.0f);
		}
		// Axes run from 0 to 80 months on x and from 0 to 150 cm on y, with black axes and labels.
		setChartLabels(renderer, "", "月", "身高(CM)", 0, 80, 0, 150, Color.BLACK,
				Color.BLACK);
		renderer.q(20);
		renderer.s(20);
		renderer.d(true);
		renderer.u(Color.LTGRAY);
		renderer.a(Paint.Align.RIGHT);
		renderer.b(Paint.Align.RIGHT);
		renderer.e(false);
		renderer.e(1.05f);
		renderer.d(Color.BLUE);
		renderer.y(Color.BLACK);
		renderer.a(0, Color.BLACK);
		renderer.b(20.0f);
		renderer.a(true, true);
		renderer.a(new int[] { 40, 50, 100, 50 });
		renderer.a(true);
		renderer.t(Color.parseColor("#eeeeee"));
		renderer.b(Color.parseColor("#eeeeee"));

		org.achartengine.b.c dataset = buildDataSet(titles, x, values);
		chartView = org.achartengine.a_2.a(this, dataset, renderer);
		// A baby switch draws again: the new chart replaces the earlier one.
		chartLayout.removeAllViews();
		chartLayout.addView(chartView);
	}

	@Override
	public void Pre(View v) {
		this.finish();
	}

	protected org.achartengine.b.c buildDataSet(String[] titles,
			List<double[]> xValues, List<double[]> yValues) {
		org.achartengine.b.c dataset = new org.achartengine.b.c();
		// Every series is built with scale number 0.
		fillSeries(dataset, titles, xValues, yValues, 0);
		return dataset;
	}

	protected org.achartengine.c.d buildRenderer(int[] colors,
			org.achartengine.a.e[] styles) {
		org.achartengine.c.d renderer = new org.achartengine.c.d();
		setRendererStyle(renderer, colors, styles);
		return renderer;
	}

	public void fillSeries(org.achartengine.b.c dataset, String[] titles,
			List<double[]> xValues, List<double[]> yValues, int scaleNumber) {
		// The series count comes from titles, so xValues and yValues need at least that many
		// entries. Each series takes its point count from its own x array.
		int length = titles.length;
		for (int i = 0; i < length; i++) {
			org.achartengine.b.d series = new org.achartengine.b.d(titles[i],
					scaleNumber);
			double[] xV = xValues.get(i);
			double[] yV = yValues.get(i);
			int seriesLength = xV.length;
			for (int k = 0; k < seriesLength; k++) {
				series.a(xV[k], yV[k]);
			}
			dataset.a(series);
		}
	}

	/**
	 * Passes the chart title, the axis titles, the x range, the y range and the two colors to the
	 * renderer, in that order.
	 */
	protected void setChartLabels(org.achartengine.c.d renderer,
			String title, String xTitle, String yTitle, double xMin,
			double xMax, double yMin, double yMax, int axesColor, int labelsColor) {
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
		renderer.f(16.0f);
		renderer.a(20.0f);
		renderer.b(20.0f);
		renderer.c(25.0f);
		renderer.g(5.0f);
		renderer.a(new int[] { 20, 30, 15, 20 });

		// Creates one per-series renderer for each color, added in the same order fillSeries adds
		// the series, so colors[i] and styles[i] go with titles[i]. styles must be at least as
		// long as colors.
		int length = colors.length;
		for (int i = 0; i < length; i++) {
			org.achartengine.c.f r = new org.achartengine.c.f();
			r.a(colors[i]);
			r.a(styles[i]);
			renderer.a(r);
		}
	}

	@Override
	public void init() {
		setContentView(R.layout.activity_heightline);
		titleText = (TextView) findViewById(R.id.tv_title_txt);
		titleText.setText(getResources().getString(
				R.string.activity_hline_top_name));
		babyFaceLayout = (LinearLayout) findViewById(R.id.llyt_mybabyface);
		chartLayout = (RelativeLayout) findViewById(R.id.rlyt_container);
		activityUtils = new LoadingDialog(this);
	}

	@Override
	public void loadData() {
		imageLoader = ImageLoader.getInstance(this).getBitmapUtils(
				R.drawable.pic_image_break);
		showBabyFaces();
		// The first baby's heights are requested, which matches babyIndex starting at 0 and the
		// face drawn pressed.
		requestHeightData(application.getUserId_2(), application.getBabyNums()
				.get(0));
	}
}
