/*
 * Stand-in for the AChartEngine chart settings (XYMultipleSeriesRenderer) under its obfuscated
 * name. It keeps what the callers set; the line chart draws from it. Zoom and pan settings are only
 * kept: the stand-in chart neither zooms nor pans.
 */
package org.achartengine.c;

import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

public class d {

	private String chartTitle = "";
	private String xTitle = "";
	private String yTitle = "";
	private double xMin = Double.NaN;
	private double xMax = Double.NaN;
	private double yMin = Double.NaN;
	private double yMax = Double.NaN;
	private int axesColor = Color.LTGRAY;
	private int labelsColor = Color.LTGRAY;
	private int xLabelsColor = Color.LTGRAY;
	private int yLabelsColor = Color.LTGRAY;
	private float chartTitleTextSize = 15;
	private float labelsTextSize = 10;
	private float legendTextSize = 12;
	private float axisTitleTextSize = 12;
	private float pointSize = 3;
	private float axisLineWidth = 1;
	private int[] margins = new int[] { 20, 30, 10, 20 };
	private final List<f> seriesRenderers = new ArrayList<f>();
	private int xLabels = 5;
	private int yLabels = 5;
	private Paint.Align xLabelsAlign = Paint.Align.CENTER;
	private Paint.Align yLabelsAlign = Paint.Align.CENTER;
	private int marginsColor = Color.TRANSPARENT;
	private int backgroundColor = Color.TRANSPARENT;
	private int gridColor = Color.TRANSPARENT;
	private boolean clickEnabled;
	private boolean zoomEnabled;
	private boolean sameZoomScale;
	private boolean panEnabled;
	private boolean panXEnabled;
	private boolean panYEnabled;
	private int panDefault;

	/** Chart title. */
	public void a(String title) {
		chartTitle = title;
	}

	/** X axis title. */
	public void b(String title) {
		xTitle = title;
	}

	/** Y axis title. */
	public void c(String title) {
		yTitle = title;
	}

	/** Lowest x shown. */
	public void a(double min) {
		xMin = min;
	}

	/** Highest x shown. */
	public void b(double max) {
		xMax = max;
	}

	/** Lowest y shown. */
	public void c(double min) {
		yMin = min;
	}

	/** Highest y shown. */
	public void d(double max) {
		yMax = max;
	}

	/** Axes colour. */
	public void c(int color) {
		axesColor = color;
	}

	/** Colour of the chart and axis titles. */
	public void d(int color) {
		labelsColor = color;
	}

	/** Colour of the x axis labels. */
	public void y(int color) {
		xLabelsColor = color;
	}

	/** Colour of the y axis labels; there is one y scale, so scale is not used. */
	public void a(int scale, int color) {
		yLabelsColor = color;
	}

	/** Axis title text size. */
	public void f(float size) {
		axisTitleTextSize = size;
	}

	/** Chart title text size. */
	public void a(float size) {
		chartTitleTextSize = size;
	}

	/** Axis label text size. */
	public void b(float size) {
		labelsTextSize = size;
	}

	/** Legend text size. */
	public void c(float size) {
		legendTextSize = size;
	}

	/** Point marker size. */
	public void g(float size) {
		pointSize = size;
	}

	/** Width of the axis lines. */
	public void e(float width) {
		axisLineWidth = width;
	}

	/** Margins in pixels: top, left, bottom, right. */
	public void a(int[] margins) {
		this.margins = margins;
	}

	/** Adds the look of the next series. */
	public void a(f renderer) {
		seriesRenderers.add(renderer);
	}

	/** Number of series looks. */
	public int c() {
		return seriesRenderers.size();
	}

	/** The look of series index. */
	public f a(int index) {
		return seriesRenderers.get(index);
	}

	/** Number of x axis labels. */
	public void q(int count) {
		xLabels = count;
	}

	/** Number of y axis labels. */
	public void s(int count) {
		yLabels = count;
	}

	public void a(Paint.Align align) {
		xLabelsAlign = align;
	}

	public void b(Paint.Align align) {
		yLabelsAlign = align;
	}

	/** Colour around the plot area. */
	public void u(int color) {
		marginsColor = color;
	}

	/** Colour of the plot area. */
	public void t(int color) {
		backgroundColor = color;
	}

	/** Grid line colour. */
	public void b(int color) {
		gridColor = color;
	}

	/** Whether a tap picks a point. */
	public void a(boolean enabled) {
		clickEnabled = enabled;
	}

	public void d(boolean enabled) {
		zoomEnabled = enabled;
	}

	/** Whether x and y zoom by the same scale. */
	public void e(boolean same) {
		sameZoomScale = same;
	}

	public void f(boolean enabled) {
		panEnabled = enabled;
	}

	public void a(boolean xEnabled, boolean yEnabled) {
		panXEnabled = xEnabled;
		panYEnabled = yEnabled;
	}

	public void e(int pan) {
		panDefault = pan;
	}

	public String getChartTitle() {
		return chartTitle;
	}

	public String getXTitle() {
		return xTitle;
	}

	public String getYTitle() {
		return yTitle;
	}

	public double getXMin() {
		return xMin;
	}

	public double getXMax() {
		return xMax;
	}

	public double getYMin() {
		return yMin;
	}

	public double getYMax() {
		return yMax;
	}

	public int getAxesColor() {
		return axesColor;
	}

	public int getLabelsColor() {
		return labelsColor;
	}

	public int getXLabelsColor() {
		return xLabelsColor;
	}

	public int getYLabelsColor() {
		return yLabelsColor;
	}

	public float getChartTitleTextSize() {
		return chartTitleTextSize;
	}

	public float getLabelsTextSize() {
		return labelsTextSize;
	}

	public float getLegendTextSize() {
		return legendTextSize;
	}

	public float getAxisTitleTextSize() {
		return axisTitleTextSize;
	}

	public float getPointSize() {
		return pointSize;
	}

	public float getAxisLineWidth() {
		return axisLineWidth;
	}

	public int[] getMargins() {
		return margins;
	}

	public int getXLabels() {
		return xLabels;
	}

	public int getYLabels() {
		return yLabels;
	}

	public Paint.Align getXLabelsAlign() {
		return xLabelsAlign;
	}

	public Paint.Align getYLabelsAlign() {
		return yLabelsAlign;
	}

	public int getMarginsColor() {
		return marginsColor;
	}

	public int getBackgroundColor() {
		return backgroundColor;
	}

	public int getGridColor() {
		return gridColor;
	}

	public boolean isClickEnabled() {
		return clickEnabled;
	}
}
