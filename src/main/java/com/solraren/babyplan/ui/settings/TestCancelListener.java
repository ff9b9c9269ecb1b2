/*
 * Cancel button of the test screen's update dialog: it only dismisses the dialog and leaves the
 * download service untouched.
 */
package com.solraren.babyplan.ui.settings;

import android.content.DialogInterface;

class TestCancelListener implements DialogInterface.OnClickListener{ 
	 final TestUpdate activity;
	  
	 TestCancelListener(TestUpdate testUpdate) {//传递上下文
			this.activity = testUpdate;
	 }

	 @Override
	 public void onClick(DialogInterface dialog, int which) {

		   dialog.dismiss();
		  
	  }
	 }
