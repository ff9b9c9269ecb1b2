/*
 * Test screen for checking for updates against a typed host. init inflates the layout, creates
 * UpdateManager and wires the button to CheckUrlClickListener, which sets updateUrl and starts
 * UrlCheckThread. TestUpdateHandler then shows the update dialog or a toast, and confirming runs
 * through TestConfirmListener and TestServiceConnection. Unlike SettingActivity, this screen shows
 * no progress dialog during the check.
 */
package com.solraren.babyplan.ui.settings;

import android.content.ServiceConnection;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.base.BaseActivity;
import com.solraren.babyplan.utils.dialog.UpdateDialogBuilder;
import com.solraren.babyplan.utils.plug.checkupdate.DownloadBinder;
import com.solraren.babyplan.utils.plug.checkupdate.UpdateManager;

public class TestUpdate extends BaseActivity {

	/**
	 * Set and cleared by TestServiceConnection.
	 */
	boolean bound;
  UpdateManager updateChecker;
  DownloadBinder downloadBinder;
  Handler updateHandler = new TestUpdateHandler(this);
  ServiceConnection connection = new TestServiceConnection(this);
  ResultCallback callback = new TestResultCallback(this);
	
  /**
   * Empty until the button is pressed; UrlCheckThread reads it when it runs.
   */
  String updateUrl = "";
  /**
   * 更新升级提示对话框
   * @param message
   */
  public void showUpdateDialog(String message) {
	UpdateDialogBuilder builder = new UpdateDialogBuilder(this);
	builder.setMessage(message);
	builder.setTitle("更新提示");
	builder.setPositiveButton("确定", new TestConfirmListener(this));

	builder.setNegativeButton("取消", new TestCancelListener(this));
	builder.create().show();
 }

  @Override
	public void init() {
	  
	  // The layout is set here, so every findViewById call below depends on this line coming
	  // first.
	  setContentView(R.layout.activity_testupdate);
	  updateChecker = new UpdateManager(this);
	  
	  final EditText et = (EditText) this.findViewById(R.id.et);
	
     Button btn_enter= (Button) this.findViewById(R.id.btn);
	 btn_enter.setOnClickListener(new CheckUrlClickListener(this, et));
		
	}

	@Override
	public void loadData() {
		
	}

}
