package com.solraren.babyplan.utils.plug.sort;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 疫苗库年龄索引栏：shows the age groups of the vaccine table and reports the age code of the
 * touched one.
 */
public class SideBarOfVaccinePool extends SideBar {

	/** Age codes of the vaccine table, in the order of the labels. */
	private static final String[] AGE_CODES = { "0", "2", "3", "6", "8", "12", "18", "36", "99" };

	private OnTouchingAgeChangedListener ageListener;

	public SideBarOfVaccinePool(Context context, AttributeSet attrs) {
		super(context, attrs);
		labels = new String[] { "出生后", "两个月", "三个月", "半周岁", "八个月", "一周岁", "一周半", "三周岁", "通用" };
	}

	public void setOnTouchingAgeChangedListener(OnTouchingAgeChangedListener listener) {
		this.ageListener = listener;
	}

	@Override
	protected void onLabelTouched(int index) {
		if (ageListener != null) {
			ageListener.onTouchingAgeChanged(AGE_CODES[index]);
		}
	}
}
