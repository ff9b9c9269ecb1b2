/*
 * Returns the tapped city to the calling activity. The SortModel at the clicked position supplies
 * the id, name and pinyin as intent extras, and the list activity then closes with result code 2.
 */
package com.solraren.babyplan.ui.settings;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.solraren.babyplan.utils.plug.sort.SortModel;

class CityItemClickListener implements AdapterView.OnItemClickListener {
	
	final CitysListActivity activity;
	CityItemClickListener(CitysListActivity citysListActivity){//传递上下文
		this.activity = citysListActivity;
		
	}



	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent returnCity = new Intent();
		// position indexes sortedCities directly, so that list must be in the order the list view
		// shows; the extras are keyed "short" (id), "name" and "code" (pinyin).
		returnCity.putExtra("short",
				((SortModel) activity.sortedCities.get(position)).getId());
		returnCity.putExtra("name",
				((SortModel) activity.sortedCities.get(position)).getName());
		returnCity.putExtra("code",
				((SortModel) activity.sortedCities.get(position)).getPinyin());
		// The caller receives result code 2 with this intent as its data.
		activity.setResult(2, returnCity);
		activity.finish();
	}
}
