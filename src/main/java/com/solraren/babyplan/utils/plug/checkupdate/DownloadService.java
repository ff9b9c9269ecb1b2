/*
 * Android service that owns the state of one APK download: the notification, the progress
 * counters, the stop flag, the callback and the handler. These fields are package-visible so that
 * DownloadBinder, DownloadRunnable and DownloadHandler can share them. A client binds and calls
 * DownloadBinder.startDownload, which shows the notification and, through DownloadStartThread,
 * starts a thread running DownloadRunnable. The handler redraws progress and calls installApk on
 * completion.
 */
package com.solraren.babyplan.utils.plug.checkupdate;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.application.MyApplication;
import com.solraren.babyplan.ui.settings.ResultCallback;
import com.solraren.babyplan.utils.common.AppConfig;

import java.io.File;
import java.io.IOException;

/**
 * 下载服务
 *
 */
public class DownloadService extends Service {

    private DownloadBinder binder;

    /**
     * 是否结束线程
     */
    boolean stopped;

    MyApplication app;

    Notification notification;
    NotificationManager notificationManager;
    boolean completed = false;
    Context context = this;
    int progress;

    ResultCallback callback;

    Handler handler = new DownloadHandler(this);


    /**
     * progress holds the latest computed percent and lastReportedProgress the last one posted, so
     * an update goes out only when progress rises by a full point.
     */
    int lastReportedProgress = 0;

    /**
     * One Runnable instance is reused, so every thread started by startDownloadThread runs the
     * same DownloadRunnable.
     */
    private Runnable downloadTask = new DownloadRunnable(this);
    Thread downloadThread;

    /**
     * 启动下载任务
     */
    void startDownload() {
        stopped = false;
        startDownloadThread();
    }

    /**
     * 显示下载进度的通知栏
     */
    void showNotification() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        // 创建自定义view
        long when = System.currentTimeMillis();
        notification = new Notification(R.drawable.icon, "开始下载",
                when);
        notification.flags = Notification.FLAG_ONGOING_EVENT;// 将此通知放到通知栏的"Ongoing"即"正在运行"组中

        RemoteViews contentView = new RemoteViews(getPackageName(),
                R.layout.download_notification_layout);
        contentView.setTextViewText(R.id.name, "宝贝计划.apk 正在下载...");

        // Both the cancel button and a tap on the notification send this broadcast;
        // FLAG_UPDATE_CURRENT keeps the extra current under the reused request code 2.
        Intent intentCancel = new Intent("action.downapk");
        intentCancel.putExtra("com", "yes");

        PendingIntent pendingIntentCancel = PendingIntent.getBroadcast(this,
                2, intentCancel, PendingIntent.FLAG_UPDATE_CURRENT);
        contentView.setOnClickPendingIntent(R.id.download_cacel,
                pendingIntentCancel);
        builder.setContent(contentView)
                .setContentIntent(pendingIntentCancel).setWhen(System.currentTimeMillis())
                .setTicker("正在下载宝贝计划").setNumber(0)
                .setOngoing(true).setSmallIcon(R.drawable.icon);
        // The builder's notification replaces the one made with the constructor above, so only the
        // builder settings and the custom view take effect.
        notification = builder.getNotification();
        notification.contentView = contentView;

        notificationManager.notify(0, notification);
    }

    private void startDownloadThread() {
        downloadThread = new Thread(downloadTask);
        downloadThread.start();
    }

    /**
     * 安装apk文件
     */
    void installApk() {
        // 更新 apk 文件
        File apkfile = new File(AppConfig.apkDownloadDirPath + app.getApkName() + ".apk");
        if (!apkfile.exists()) {
            return;
        }
        try {
            String base = new File(AppConfig.apkDownloadDirPath).getCanonicalPath();
            if (!base.endsWith(File.separator)) {
                base = base + File.separator;
            }
            // Installation is skipped when the file resolves outside the download directory, the
            // same rule DownloadRunnable applies before writing.
            if (!apkfile.getCanonicalPath().startsWith(base)) {
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setDataAndType(Uri.parse("file://" + apkfile.toString()),
                "application/vnd.android.package-archive");
        context.startActivity(i);
        callback.onResult("finish");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // binder, notificationManager and app are set only here, so onBind, showNotification and
        // the handler all rely on onCreate having run first.
        binder = new DownloadBinder(this);
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        app = (MyApplication) getApplication();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        app.setDownload(false);
    }
}
