/*
 * Callback through which one registration step hands the mobile, area, area id and code onward.
 */
package com.solraren.babyplan.ui.splash.regist;

public interface AccountInfoListener {
	public void submitAccountInfo(String mobile,String area,String areaId,String code);
}
