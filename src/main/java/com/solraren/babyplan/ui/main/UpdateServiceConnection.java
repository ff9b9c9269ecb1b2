/*
 * Binds the update download service. On connect it keeps the DownloadBinder, marks the service as
 * bound, attaches the settings listener, starts the download, and publishes the binder, the bound
 * flag and the connection in the application store. On disconnect only the bound flag is cleared
 * and published again.
 */
package com.solraren.babyplan.ui.main;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.solraren.babyplan.utils.plug.checkupdate.DownloadBinder;

class UpdateServiceConnection
        implements ServiceConnection {

    final MainActivity activity;

    UpdateServiceConnection(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        activity.updateInfo = (DownloadBinder) service;

        // 标记服务已绑定
        activity.updateChecking = true;

        // 执行更新
        activity.updateInfo.setListener(activity.settingsListener);
        activity.updateInfo.startDownload();

        // A disconnect leaves "binder" and "conn" in the store; only "isBinded" changes.
        activity.application.addValue("binder", activity.updateInfo);
        activity.application.addValue("isBinded", activity.updateChecking);
        activity.application.addValue("conn", activity.serviceConnection);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        activity.updateChecking = false;
        activity.application.addValue("isBinded", activity.updateChecking);
    }
}
