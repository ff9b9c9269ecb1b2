/*
 * Turns app broadcasts into updates on the main activity. A download-cancel broadcast stops the
 * download through the binder stored in the application, unbinds if the stored flag says it is
 * bound, and stops the service. Other actions reload the avatar, rebuild the baby tabs, finish the
 * activity, refresh the notification icon or re-send the device login.
 */
package com.solraren.babyplan.ui.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.solraren.babyplan.utils.plug.checkupdate.DownloadBinder;
import com.solraren.babyplan.utils.plug.checkupdate.DownloadService;
import com.solraren.babyplan.utils.plug.toast.ToastStyle;
import com.solraren.babyplan.utils.widget.LogUtils;

import java.io.File;

class MainActionReceiver extends BroadcastReceiver {

	final MainActivity activity;

	MainActionReceiver(MainActivity mainActivity) {
		super();
		activity = mainActivity;
	}

	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// The reserve-info, vaccine-record and reserve-main actions pass through every branch and
		// do nothing here.
		if (!action.equals("action.nounreadreserveinfo")&&!action.equals("action.VaccineRecordActivity")){
			if (action.equals("action.downapk")) {
				activity.showToast("下载已取消", ToastStyle.INFO);
				// The binder, the "isBinded" flag and the connection are read from the
				// application's value store, so they have to be stored there before a cancel
				// broadcast arrives.
				DownloadBinder downloadbinder = (DownloadBinder) activity.application
						.getValue("binder");
				downloadbinder.stopDownload();
				downloadbinder.cancelNotification();
				boolean isBinded = (Boolean) activity.application
						.getValue("isBinded");
				ServiceConnection conn = (ServiceConnection) activity.application
						.getValue("conn");
				if (isBinded) {

					activity.application.getApplicationContext().unbindService(
							conn);

				}
				Intent intent1 = new Intent(activity, DownloadService.class);
				activity.stopService(intent1);
			} else if (!action.equals("action.ReserveMainActivity")) {
				if (action.equals("action.changemyface")) {
					String headUri = com.solraren.babyplan.utils.common.AppConfig.avatarDirPath
							+ activity.application.getUserId_2() + ".jpg";
					File file = new File(headUri);
					// The avatar file is named by user id; if the file is missing, the current
					// image stays.
					if (file.exists()) {
						Bitmap bm = BitmapFactory.decodeFile(headUri);
						activity.headImage.setImageBitmap((bm));
					}
				} else if (action.equals("action.changebabyface")) {
					// All tabs are removed first, so addBabyTabs rebuilds them from nothing with
					// the current baby index.
					activity.babyFaceLayout.removeAllViews();
					activity.addBabyTabs(activity.currentBabyIndex);
				} else if (action.equals("action.logout")) {
					activity.finish();
				} else if (action.equals("action.notifi")) {
					activity.refreshNotificationIcon();
				} else if (action.equals("action.loginstate")) {

					if (activity.application.isLogin()) {
						// The device login is re-sent only while the user is logged in and
						// loggingOutElsewhere is false.
						if (!activity.loggingOutElsewhere) {
							LogUtils.logDebug("登陆状态 = "
									+ activity.application.getUserId_2() + "  ,   "
									+ activity.application.getUniqId());
							activity.requestDeviceLogin(
									activity.application.getUserId_2(),
									activity.application.getUniqId());
						}
					}

				}
			}
		}
	}
}
