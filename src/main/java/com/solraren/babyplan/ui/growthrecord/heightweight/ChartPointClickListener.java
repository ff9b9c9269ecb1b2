/*
 * Handles a click on the chart view by taking the selected data point and asking the owning
 * NewHWMainActivity to show that point's y value in a popup, placed at the coordinates its chart
 * returns for the point.
 */
package com.solraren.babyplan.ui.growthrecord.heightweight;

import android.view.View;

import org.achartengine.GraphicalView;

class ChartPointClickListener implements View.OnClickListener {
    final NewHWMainActivity activity;

    ChartPointClickListener(NewHWMainActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        org.achartengine.b.b seriesSelection = ((GraphicalView)v).getCurrentSeriesAndPoint();
        // A null selection means the library found no point under the click, so nothing is shown.
        if (seriesSelection != null) {
            double[] xy = new double[]{seriesSelection.a(), seriesSelection.b()};
            double[] screenPoint = this.activity.chart.a(xy);
            // The int casts truncate the returned coordinates toward zero.
            this.activity.showValuePopup(xy[1], (int)screenPoint[0], (int)screenPoint[1]);
        }
    }

}
