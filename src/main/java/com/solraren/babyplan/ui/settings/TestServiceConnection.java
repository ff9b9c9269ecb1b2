/*
 * Receives the DownloadService binder for TestUpdate and stores it and the bound flag on the
 * activity. It registers the activity's callback and starts the download. It then publishes the
 * binder, the flag and the connection in the application's values under "binder", "isBinded" and
 * "conn".
 */
package com.solraren.babyplan.ui.settings;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.solraren.babyplan.utils.plug.checkupdate.DownloadBinder;

/**
 * 连接服务后的处理
 */
class TestServiceConnection implements ServiceConnection{//与后台服务连接
	
	final TestUpdate activity;
	
	TestServiceConnection(TestUpdate testUpdate) {//传递上下文
		this.activity = testUpdate;
	}

@Override
public void onServiceConnected(ComponentName name, IBinder binder) {//与后台服务连接
	    //获得binder，并启动下载
	    activity.downloadBinder = (DownloadBinder)binder;
	    activity.bound = true;
	   
	    // The listener is set before startDownload, so a "finish" result reaches
	    // TestResultCallback.
	    activity.downloadBinder.setListener(activity.callback);
	   
	    activity.downloadBinder.startDownload();
	    
	    //将downloadBinder保存到全局变量中
		activity.application.addValue("binder", activity.downloadBinder);
		
		//后台服务启动状态存到全局变量中
		activity.application.addValue("isBinded", activity.bound);
		
		//后台服务连接也存入全局变量中
		activity.application.addValue("conn", activity.connection);

  }

  @Override
  public void onServiceDisconnected(ComponentName name) {//断开与后台服务连接时
    // Only the flag is reset here; downloadBinder keeps the last binder.
    activity.bound = false;
    
    //将服务状态存入全局变量中
	activity.application.addValue("isBinded", activity.bound);
   }
}
