/*
 * Turns the test screen's check result into UI on the main thread. The UpdateManager's
 * msgUpdateAvailable shows the update dialog with its introduction text, msgFailed shows an
 * "already latest" info toast, and any other code shows an error toast.
 */
package com.solraren.babyplan.ui.settings;

import android.os.Handler;
import android.os.Message;

import com.solraren.babyplan.utils.plug.toast.ToastType;

class TestUpdateHandler extends Handler{//UI线程的handler，处理界面更新的问题
	
	final TestUpdate activity;
	TestUpdateHandler(TestUpdate testUpdate) {//传递上下文
		this.activity = testUpdate;
	}
	

	 @Override  
	  public void handleMessage(Message msg){
	    super.handleMessage(msg); 
	    
	    // The codes are compared with fields of updateChecker, so init must have created it before
	    // a result arrives.
	    if(msg.what==activity.updateChecker.msgUpdateAvailable){//有新版本
	    	activity.showUpdateDialog(activity.updateChecker.introduction);
	    }
	    else if(msg.what==activity.updateChecker.msgFailed){//已是最新版，不更新
	       
	    	activity.showToast("您已安装了最新版",ToastType.INFO);
	    }
	    else{//其他情况，提示下载文件出问题了
	     
	    	activity.showToast("下载文件出问题了",ToastType.ERROR);
	    }
	  }
}
