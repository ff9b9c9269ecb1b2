/*
 * Handles the test screen's button by building the update-check URL from the typed host; for
 * non-empty input it also starts a background check that reads that URL.
 */
package com.solraren.babyplan.ui.settings;

import android.view.View;
import android.widget.EditText;

class CheckUrlClickListener implements View.OnClickListener{
	final TestUpdate activity;
	private final EditText et;
	 CheckUrlClickListener(TestUpdate testUpdate,EditText et2) {//传递上下文
		this.activity = testUpdate;
		this.et = et2;

	}


	@Override
	public void onClick(View v) {
	
		// Because of trim(), input made only of spaces counts as empty.
		String nameStr = et.getText().toString().trim();
		 if(nameStr.equals("")){
			 
			 activity.updateUrl = "http://update.example/updateapk/version.xml";
    	   }else{
    		   activity.updateUrl = "http://"+nameStr+"/version.xml";
    		   
    		   // UrlCheckThread starts itself in its constructor and reads updateUrl when it runs,
    		   // so the URL must be assigned first.
    		   new UrlCheckThread(activity);
    	  }

	}

}
