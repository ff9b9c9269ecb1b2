/*
 * Opens the vaccine detail screen for a tapped row. The Vaccine at that position of vaccineList is
 * stored in the application under "vaccine", and this package's VaccineInfoActivity reads it back
 * in init.
 */
package com.solraren.babyplan.ui.vaccinepool;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class AgeVaccineItemClickListener implements AdapterView.OnItemClickListener{
	
	final AgeVaccineFragment fragment; 
	 
	AgeVaccineItemClickListener(AgeVaccineFragment fragment){
		this.fragment=fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		//每一项listview点击的事件
		
		//设置某个疫苗
		fragment.app.addValue("vaccine", fragment.vaccineList.get(position));
		//跳转到具体的某个疫苗界面
		Intent intent=new Intent(fragment.getActivity(),VaccineInfoActivity.class);
		fragment.startActivity(intent);
	}
	
	
}
