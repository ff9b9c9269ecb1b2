/*
 * Lets a client in the same process drive DownloadService directly: it can start a download,
 * register a progress callback, request a stop or cancel the notification, all by reading and
 * writing the service's fields.
 */
package com.solraren.babyplan.utils.plug.checkupdate;

import android.os.Binder;

import com.solraren.babyplan.ui.settings.ResultCallback;

/**
 * 安卓服务绑定同一个进程时，可以直接通过这种方式调用方法
 *
 */
public class DownloadBinder extends Binder {
    final DownloadService service;

    public DownloadBinder(DownloadService service) {
        this.service = service;
    }

    public void startDownload() {
        // A download starts only when no download thread exists or the last one has ended, so a
        // call made while a download runs is ignored.
        if (service.downloadThread == null || !service.downloadThread.isAlive()) {
            service.progress = service.lastReportedProgress = 0;
            service.showNotification();
            Thread thread = new DownloadStartThread(this);
            thread.start();
        }
    }

    /**
     * 接口回调绑定
     */
    public void setListener(ResultCallback callback) {
        service.callback = callback;
    }

    public void stopDownload() {
        service.stopped = true;
    }

    public boolean isStopped() {
        return service.stopped;
    }

    public void cancelNotification() {
        service.handler.sendEmptyMessage(2);
    }
}
