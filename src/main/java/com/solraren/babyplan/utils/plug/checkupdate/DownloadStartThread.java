/*
 * Calls the service's startDownload off the caller's thread; that method then starts the actual
 * download thread.
 */
package com.solraren.babyplan.utils.plug.checkupdate;

class DownloadStartThread extends Thread {
    final DownloadBinder binder;

    DownloadStartThread(DownloadBinder binder) {
        this.binder = binder;
    }

    public void run() {
        binder.service.startDownload();
    }
}
