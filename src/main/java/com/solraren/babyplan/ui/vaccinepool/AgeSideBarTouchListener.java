/*
 * Scrolls the age fragment's list when the touched age on the side bar changes, jumping to the
 * first row whose vaccine has that age.
 */
package com.solraren.babyplan.ui.vaccinepool;

import com.solraren.babyplan.utils.plug.sort.OnTouchingAgeChangedListener;

class AgeSideBarTouchListener implements OnTouchingAgeChangedListener{
	
	final AgeVaccineFragment fragment; 
	
	AgeSideBarTouchListener(AgeVaccineFragment fragment){
		this.fragment=fragment;
	}

	//显示滑动的年龄和滑动那一列向匹配
	@Override
	public void onTouchingAgeChanged(String age) {
		// 该年龄首次出现的位置
		int pos = fragment.positionOf(age);
        // -1 means no vaccine has that age, so the list stays where it is.
        if (pos != -1) {
            fragment.listView.setSelection(pos);
        }
	}

}
