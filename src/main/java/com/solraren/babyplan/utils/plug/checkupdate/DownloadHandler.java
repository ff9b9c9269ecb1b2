/*
 * Applies download events to the notification on the thread that owns the handler. A message with
 * what 0 marks the download finished and launches installation. A what 1 message carries a percent
 * in arg1 and redraws the progress view; at 100 it shows a completion notification instead and
 * stops the service. A what 2 message cancels the notification. DownloadRunnable posts 0 and 1,
 * and DownloadBinder.cancelNotification posts 2.
 */
package com.solraren.babyplan.utils.plug.checkupdate;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.RemoteViews;

import com.solraren.babyplan.R;
import com.solraren.babyplan.ui.settings.SettingActivity;

class DownloadHandler extends Handler {
    final DownloadService service;

    DownloadHandler(DownloadService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                service.app.setDownload(false);
                service.notificationManager.cancel(0);
                service.installApk();
                break;
            case 1:
                int percent = msg.arg1;
                service.app.setDownload(true);
                // Below 100 only the custom view's text and bar change, and the same Notification
                // object is posted again below under id 0.
                if (percent < 100) {
                    RemoteViews contentview = service.notification.contentView;
                    contentview.setTextViewText(R.id.tv_progress, percent + "%");
                    contentview.setProgressBar(R.id.progressbar, 100, percent, false);
                } else {
                    service.notification.flags = Notification.FLAG_AUTO_CANCEL;
                    // Removing the custom view lets the standard title and text from
                    // setLatestEventInfo show in place of the progress bar.
                    service.notification.contentView = null;
                    Intent intent = new Intent(service.context, SettingActivity.class);
                    intent.putExtra("completed", "yes");
                    // 更新参数,注意flags要使用FLAG_UPDATE_CURRENT
                    PendingIntent contentIntent = PendingIntent.getActivity(
                            service.context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    service.notification.setLatestEventInfo(service.context, "下载完成", "文件已下载完毕",
                            contentIntent);
                    service.completed = true;
                    service.stopSelf();
                }
                service.notificationManager.notify(0, service.notification);
                break;
            case 2:
                service.app.setDownload(false);
                service.notificationManager.cancel(0);
                break;
        }
    }
}
