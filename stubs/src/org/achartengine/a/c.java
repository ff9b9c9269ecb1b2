/*
 * Stand-in for the AChartEngine line chart (LineChart) under its obfuscated name. It draws the
 * series of its dataset plainly with the settings of its renderer: axes, labels, grid, titles,
 * lines, point markers and a legend. Values map to screen points through the renderer's x/y
 * ranges (or the data's own, where a range is not set) and the plot area of the last drawing.
 */
package org.achartengine.a;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import java.text.DecimalFormat;

public class c {

	/** How near, in pixels, a tap must be to a point to pick it. */
	private static final float SELECTION_RADIUS = 20;

	private final org.achartengine.b.c dataset;
	private final org.achartengine.c.d renderer;
	private final Rect plot = new Rect();
	private final DecimalFormat labelFormat = new DecimalFormat("0.##");

	public c(org.achartengine.b.c dataset, org.achartengine.c.d renderer) {
		this.dataset = dataset;
		this.renderer = renderer;
	}

	/** The screen point of the value xy (x, y), in the plot area of the last drawing. */
	public double[] a(double[] xy) {
		double[] range = range();
		return new double[] { toScreenX(xy[0], range), toScreenY(xy[1], range) };
	}

	/** The point drawn nearest to (x, y), or null when none is near enough. */
	public org.achartengine.b.b getSeriesAndPointForScreenCoordinate(float x, float y) {
		if (!renderer.isClickEnabled() || plot.isEmpty()) {
			return null;
		}
		double[] range = range();
		org.achartengine.b.b nearest = null;
		double nearestDistance = SELECTION_RADIUS;
		for (int i = 0; i < dataset.getSeriesCount(); i++) {
			org.achartengine.b.d series = dataset.getSeriesAt(i);
			for (int k = 0; k < series.getItemCount(); k++) {
				double dx = toScreenX(series.getX(k), range) - x;
				double dy = toScreenY(series.getY(k), range) - y;
				double distance = Math.sqrt(dx * dx + dy * dy);
				if (distance <= nearestDistance) {
					nearestDistance = distance;
					nearest = new org.achartengine.b.b(series.getX(k), series.getY(k));
				}
			}
		}
		return nearest;
	}

	public void draw(Canvas canvas, int x, int y, int width, int height) {
		int[] margins = renderer.getMargins();
		plot.set(x + margins[1], y + margins[0], x + width - margins[3], y + height - margins[2]);
		double[] range = range();
		Paint paint = new Paint();
		paint.setAntiAlias(true);

		paint.setColor(renderer.getMarginsColor());
		canvas.drawRect(x, y, x + width, y + height, paint);
		paint.setColor(renderer.getBackgroundColor());
		canvas.drawRect(plot, paint);

		// Grid and axis labels, evenly spaced over the ranges.
		float labelsSize = renderer.getLabelsTextSize();
		paint.setTextSize(labelsSize);
		int xLabels = Math.max(1, renderer.getXLabels());
		paint.setTextAlign(renderer.getXLabelsAlign());
		for (int i = 0; i <= xLabels; i++) {
			double value = range[0] + (range[1] - range[0]) * i / xLabels;
			float px = toScreenX(value, range);
			paint.setColor(renderer.getGridColor());
			canvas.drawLine(px, plot.top, px, plot.bottom, paint);
			paint.setColor(renderer.getXLabelsColor());
			canvas.drawText(labelFormat.format(value), px, plot.bottom + labelsSize * 4 / 3, paint);
		}
		int yLabels = Math.max(1, renderer.getYLabels());
		paint.setTextAlign(renderer.getYLabelsAlign());
		for (int i = 0; i <= yLabels; i++) {
			double value = range[2] + (range[3] - range[2]) * i / yLabels;
			float py = toScreenY(value, range);
			paint.setColor(renderer.getGridColor());
			canvas.drawLine(plot.left, py, plot.right, py, paint);
			paint.setColor(renderer.getYLabelsColor());
			canvas.drawText(labelFormat.format(value), plot.left - 4, py + labelsSize / 3, paint);
		}

		paint.setColor(renderer.getAxesColor());
		paint.setStrokeWidth(renderer.getAxisLineWidth());
		canvas.drawLine(plot.left, plot.bottom, plot.right, plot.bottom, paint);
		canvas.drawLine(plot.left, plot.top, plot.left, plot.bottom, paint);

		// Titles.
		paint.setColor(renderer.getLabelsColor());
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(renderer.getChartTitleTextSize());
		canvas.drawText(renderer.getChartTitle(), plot.centerX(), y + renderer.getChartTitleTextSize(), paint);
		float axisTitleSize = renderer.getAxisTitleTextSize();
		paint.setTextSize(axisTitleSize);
		float xTitleBaseline = plot.bottom + labelsSize * 4 / 3 + axisTitleSize + 4;
		canvas.drawText(renderer.getXTitle(), plot.centerX(), xTitleBaseline, paint);
		canvas.save();
		canvas.rotate(-90, x + axisTitleSize, plot.centerY());
		canvas.drawText(renderer.getYTitle(), x + axisTitleSize, plot.centerY(), paint);
		canvas.restore();

		// Series lines and point markers, kept inside the plot area.
		canvas.save();
		canvas.clipRect(plot);
		int count = Math.min(dataset.getSeriesCount(), renderer.c());
		for (int i = 0; i < count; i++) {
			drawSeries(canvas, paint, dataset.getSeriesAt(i), renderer.a(i), range);
		}
		canvas.restore();

		// Legend: one row of colour line and title per series, below the x title, wrapping.
		float legendSize = renderer.getLegendTextSize();
		paint.setTextSize(legendSize);
		paint.setTextAlign(Paint.Align.LEFT);
		float legendX = plot.left;
		float legendY = xTitleBaseline + legendSize + 8;
		for (int i = 0; i < count; i++) {
			String title = dataset.getSeriesAt(i).getTitle();
			float itemWidth = legendSize * 2 + 4 + paint.measureText(title) + legendSize;
			if (legendX > plot.left && legendX + itemWidth > plot.right) {
				legendX = plot.left;
				legendY += legendSize + 4;
			}
			paint.setColor(renderer.a(i).getColor());
			paint.setStrokeWidth(renderer.a(i).getLineWidth());
			canvas.drawLine(legendX, legendY - legendSize / 3, legendX + legendSize * 2,
					legendY - legendSize / 3, paint);
			paint.setColor(renderer.getLabelsColor());
			canvas.drawText(title, legendX + legendSize * 2 + 4, legendY, paint);
			legendX += itemWidth;
		}
	}

	private void drawSeries(Canvas canvas, Paint paint, org.achartengine.b.d series,
			org.achartengine.c.f look, double[] range) {
		paint.setColor(look.getColor());
		paint.setStrokeWidth(look.getLineWidth());
		paint.setStyle(Paint.Style.STROKE);
		Path line = new Path();
		for (int k = 0; k < series.getItemCount(); k++) {
			float px = toScreenX(series.getX(k), range);
			float py = toScreenY(series.getY(k), range);
			if (k == 0) {
				line.moveTo(px, py);
			} else {
				line.lineTo(px, py);
			}
		}
		canvas.drawPath(line, paint);

		float size = renderer.getPointSize();
		paint.setStyle(look.isFillPoints() ? Paint.Style.FILL : Paint.Style.STROKE);
		for (int k = 0; k < series.getItemCount(); k++) {
			float px = toScreenX(series.getX(k), range);
			float py = toScreenY(series.getY(k), range);
			if (look.getPointStyle() == e.CIRCLE) {
				canvas.drawCircle(px, py, size, paint);
			} else if (look.getPointStyle() == e.DIAMOND) {
				Path diamond = new Path();
				diamond.moveTo(px, py - size);
				diamond.lineTo(px + size, py);
				diamond.lineTo(px, py + size);
				diamond.lineTo(px - size, py);
				diamond.close();
				canvas.drawPath(diamond, paint);
			} else {
				canvas.drawPoint(px, py, paint);
			}
		}
		paint.setStyle(Paint.Style.FILL);
	}

	/** minX, maxX, minY, maxY: the renderer's where set, else the data's own. */
	private double[] range() {
		double[] range = new double[] { renderer.getXMin(), renderer.getXMax(), renderer.getYMin(),
				renderer.getYMax() };
		double[] data = new double[] { Double.MAX_VALUE, -Double.MAX_VALUE, Double.MAX_VALUE,
				-Double.MAX_VALUE };
		for (int i = 0; i < dataset.getSeriesCount(); i++) {
			org.achartengine.b.d series = dataset.getSeriesAt(i);
			for (int k = 0; k < series.getItemCount(); k++) {
				data[0] = Math.min(data[0], series.getX(k));
				data[1] = Math.max(data[1], series.getX(k));
				data[2] = Math.min(data[2], series.getY(k));
				data[3] = Math.max(data[3], series.getY(k));
			}
		}
		for (int i = 0; i < 4; i++) {
			if (Double.isNaN(range[i])) {
				range[i] = data[i] == Double.MAX_VALUE || data[i] == -Double.MAX_VALUE ? 0 : data[i];
			}
		}
		if (range[1] <= range[0]) {
			range[1] = range[0] + 1;
		}
		if (range[3] <= range[2]) {
			range[3] = range[2] + 1;
		}
		return range;
	}

	private float toScreenX(double value, double[] range) {
		return (float) (plot.left + (value - range[0]) * plot.width() / (range[1] - range[0]));
	}

	private float toScreenY(double value, double[] range) {
		return (float) (plot.bottom - (value - range[2]) * plot.height() / (range[3] - range[2]));
	}
}
