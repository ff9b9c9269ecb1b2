/*
 * Settings screen with login-dependent entries, logout, password change, the message switch, cache
 * clearing and the update check. checkUpdate shows a non-cancelable dialog and starts
 * UpdateCheckThread. UpdateHandler gets the outcome on the main thread and may show the update
 * dialog. UpdateConfirmListener starts and binds DownloadService, and UpdateServiceConnection
 * stores the binder, sets bound and starts the download with callback as the listener. Helper
 * classes reach this activity through package-private fields, so updateChecker, progressDialog,
 * prefs, downloadBinder and bound are shared state; the first three are valid only after init.
 */
package com.solraren.babyplan.ui.settings;

import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.base.BaseActivity;
import com.solraren.babyplan.annotation.controller.ControllerUtils;
import com.solraren.babyplan.ui.splash.LoginActivity;
import com.solraren.babyplan.utils.common.AppConfig;
import com.solraren.babyplan.utils.dialog.LoadingDialog;
import com.solraren.babyplan.utils.dialog.UpdateDialogBuilder;
import com.solraren.babyplan.utils.plug.checkupdate.DownloadBinder;
import com.solraren.babyplan.utils.plug.checkupdate.DownloadService;
import com.solraren.babyplan.utils.plug.checkupdate.UpdateManager;
import com.solraren.babyplan.utils.widget.SwitchButton;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.io.File;

@ContentView(R.layout.activity_mysettings_main)
public class SettingActivity extends BaseActivity {
	@ViewInject(R.id.tv_title_txt) private TextView titleView;
	@ViewInject(R.id.tv_logout) private TextView logoutView;
	@ViewInject(R.id.wiperSwitch1) private SwitchButton messageSwitch;
	@ViewInject(R.id.rlyt_changepwd) private RelativeLayout changePwdLayout;
	@ViewInject(R.id.rlyt_sms) private RelativeLayout smsLayout;
	UpdateManager updateChecker;
	LoadingDialog progressDialog;
	/**
	 * Backed by the "stateswitch" file; it is read in init and written by MessageSwitchListener.
	 */
	SharedPreferences prefs;
	DownloadBinder downloadBinder;
	/**
	 * Set by UpdateServiceConnection; it decides whether onDestroy unbinds the service.
	 */
	boolean bound;
	private final String tag = SettingActivity.class.getSimpleName();

	/**
	 * These handlers are created along with the activity on the main thread, so they deliver on
	 * the main looper even when a background thread sends to them.
	 */
	Handler updateHandler = new UpdateHandler(this);
	ServiceConnection connection = new UpdateServiceConnection(this);
	ResultCallback callback = new SettingCallback(this);

	Handler cacheHandler = new CacheHandler(this);

	/**
	 * The login and test-login flags are reset, "action.logout" is broadcast and all activities
	 * are finished; only then is the login screen requested through the controller.
	 */
	final void logout() {
		application.setLogin(false);
		application.setTestLogin(false);
		sendMyBroadcast("action.logout");

		application.finishAllActivity();
		ControllerUtils.getInstance(this).postActivityMessage(handler, getPackageName(), LoginActivity.class.getName(), controller);

	}

	@Override
	public void Pre(View v) {
		finish();

	}

	/**
	 * 删除指定文件；若为文件夹则递归删除其中的文件，空文件夹一并删除
	 * 
	 * @param file
	 */
	public void clearDirectory(File file)// 清除文件
	{
		// A missing path reports through cacheHandler with code 0 and deletes nothing.
		if (!file.exists()) {
			cacheHandler.sendEmptyMessage(0);

		} else {
			if (file.isFile()) {

				file.delete();

			} else if (file.isDirectory()) {
				File[] childFiles = file.listFiles();
				// listFiles returns null when the directory cannot be listed; both a null and an
				// empty listing lead to deleting the directory itself.
				if (childFiles == null || childFiles.length == 0) {
					file.delete();
					return;
				}
				// Example: a directory holding a.mp4 and an empty sub/ has a.mp4 and sub deleted
				// through the recursive calls.
				for (File childFile : childFiles) {
					clearDirectory(childFile);
				}

			}

		}

	}

	/**
	 * 更新升级提示对话框
	 * 
	 * @param message
	 */
	public void showUpdateDialog(String message) {
		UpdateDialogBuilder builder = new UpdateDialogBuilder(this);
		builder.setMessage(message);
		builder.setTitle("更新提示");
		builder.setPositiveButton("确定", new UpdateConfirmListener(this));

		builder.setNegativeButton("取消", new UpdateCancelListener(this));
		builder.create().show();
	}

	@OnClick(R.id.rlyt_changepwd)
	public void changePwd(View v) {
		// Users who are not logged in are sent to LoginActivity instead of the password screen.
		if (application.isLogin()) {
			ControllerUtils.getInstance(this).postActivityMessage(handler, getPackageName(), ChangePassActivity.class.getName(), controller);
		} else {
			ControllerUtils.getInstance(this).postActivityMessage(handler, getPackageName(), LoginActivity.class.getName(), controller);
		}

	}

	@OnClick(R.id.btn_setting_check)
	public void checkUpdate(View v) {
		// The dialog cannot be cancelled (set in init); UpdateHandler dismisses it whatever the
		// result.
		progressDialog.show();
		// The thread starts itself in its constructor.
		UpdateCheckThread updateCheckThread = new UpdateCheckThread(this);
	}

	@OnClick(R.id.rlyt_clear)
	public void clearCache(View v) {

		clearDirectory(new File(AppConfig.videoCacheDirPath));
		// Code 1 is sent after the synchronous deletion above has returned.
		cacheHandler.sendEmptyMessage(1);
	}

	@Override
	public void init() {
		ViewUtils.inject(this);
		progressDialog = new LoadingDialog(this);
		progressDialog.setCancelable(false);
		updateChecker = new UpdateManager(this);
		titleView.setText(this.getResources().getString(R.string.activity_setting_top_name));
		// Mode 0 is Context.MODE_PRIVATE; a missing "message" key leaves the switch on.
		prefs = getSharedPreferences("stateswitch", 0);
		boolean b = prefs.getBoolean("message", true);
		messageSwitch.setmSwitchOn(b);
		logoutView.setOnClickListener(new LogoutClickListener(this));

	}

	@Override
	public void loadData() {
		messageSwitch.setOnChangeListener(new MessageSwitchListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The service was bound through the application context, so it is unbound through that
		// same context.
		if (bound) application.getApplicationContext().unbindService(connection);
		// The service is stopped only when a binder was received and reports its download stopped;
		// otherwise it keeps running after this screen closes.
		if (downloadBinder != null && downloadBinder.isStopped()) stopService(new Intent(this, DownloadService.class));

	}

	@Override
	protected void onResume() {
		super.onResume();

		// Checked on every resume, so returning from login or logout refreshes these entries.
		if (application.isLogin()) {//已登录时显示注销、短信和修改密码入口
			logoutView.setVisibility(View.VISIBLE);
			smsLayout.setVisibility(View.VISIBLE);
			changePwdLayout.setVisibility(View.VISIBLE);

		} else {
			smsLayout.setVisibility(View.GONE);
			logoutView.setVisibility(View.GONE);
			changePwdLayout.setVisibility(View.GONE);
		}

	}

}
