package com.solraren.babyplan.utils.plug.sort;

/**
 * Told which age of a SideBarOfVaccinePool is touched, as the age code of the vaccine table
 * ("0", "2", ... "99").
 */
public interface OnTouchingAgeChangedListener {

	void onTouchingAgeChanged(String age);
}
