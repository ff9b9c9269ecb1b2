package com.solraren.babyplan.utils.plug.checkupdate;

import android.os.Message;

import com.solraren.babyplan.utils.common.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class DownloadRunnable implements Runnable {
    final DownloadService service;

    DownloadRunnable(DownloadService service) {
        this.service = service;
    }

    @Override
    public void run() {
        HttpURLConnection conn = null;
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            URL url = new URL(service.app.getDownloadUrl());
            conn = (HttpURLConnection) url.openConnection();
            conn.connect();
            int length = conn.getContentLength();
            is = conn.getInputStream();
            File diskCacheDir = new File(AppConfig.apkDownloadDirPath);
            if (!diskCacheDir.exists()) {
                diskCacheDir.mkdirs();
            }
            String apkFileName = AppConfig.apkDownloadDirPath
                    + service.app.getApkName() + ".apk";
            File apkFile = new File(apkFileName);
            if (!isInsideDir(diskCacheDir, apkFile)) {
                is.close();
                throw new IOException("Invalid apk file name: " + apkFileName);
            }
            fos = new FileOutputStream(apkFile);
            int count = 0;
            int readSize = 0;
            byte[] buffer = new byte[1024];
            while (true) {
                count = is.read(buffer);
                readSize += Math.max(count, 0);
                service.progress = length > 0 ? (int) (((float) readSize / length) * 100) : 0;
                Message message = service.handler.obtainMessage();
                message.what = 1;
                message.arg1 = service.progress;// 传送当前完成比例
                if (service.progress >= service.lastReportedProgress + 1 && !service.stopped) {
                    service.handler.sendMessage(message);
                    service.lastReportedProgress = service.progress;
                    if (service.callback != null) {
                        service.callback.onResult(service.progress);
                    }
                }
                if (count <= 0) {
                    service.handler.sendEmptyMessage(0);
                    service.stopped = true;
                    break;
                }
                fos.write(buffer, 0, count);
                if (service.stopped) {
                    break;
                }
            }
            fos.close();
            is.close();
        } catch (MalformedURLException e) {
            service.stopped = true;
            service.handler.sendEmptyMessage(2);
            e.printStackTrace();
        } catch (IOException e) {
            // 下载失败：同取消一样结束并撤下通知
            service.stopped = true;
            service.handler.sendEmptyMessage(2);
            e.printStackTrace();
        } finally {
            UpdateManager.closeQuietly(fos);
            UpdateManager.closeQuietly(is);
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static boolean isInsideDir(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath();
        String target = file.getCanonicalPath();
        return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
    }
}
