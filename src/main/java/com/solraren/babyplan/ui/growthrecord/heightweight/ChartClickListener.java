/*
 * Turns a tap on the weight chart into a popup that shows the tapped point's value, placed at that
 * point's pixel position as computed through the activity's chart field.
 */
package com.solraren.babyplan.ui.growthrecord.heightweight;

import android.view.View;

import org.achartengine.GraphicalView;

class ChartClickListener implements View.OnClickListener {
		final WeightLineActivity activity;
		ChartClickListener(final WeightLineActivity weightLineActivity) {
			activity = weightLineActivity;
		}

		@Override
		public void onClick(View v) {
			// The cast relies on setupChart attaching this listener to its GraphicalView.
			GraphicalView chartView = (GraphicalView) v;

			org.achartengine.b.b point = chartView.getCurrentSeriesAndPoint();
			if (point == null) {
				// 如果不是点击的有效区域，退出方法
				return;
			} else {

				double[] xy = new double[2];
				// 得到当前点的点坐标
				xy[0] = point.a();
				xy[1] = point.b();
				// 通过转换工具类获得对于的画布像素
				double[] pixel = activity.chart.a(xy);
				// 显示数据点的值
				activity.showValuePopup(xy[1], (int) pixel[0], (int) pixel[1]);
			}
		}
	}
