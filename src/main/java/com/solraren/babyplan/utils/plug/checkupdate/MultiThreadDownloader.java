/*
 * Downloads one URL into a file by splitting its length into threadCount byte ranges, each fetched
 * by a RangeDownloadThread that writes at its own offset. After starting the workers it polls them
 * once a second and sums their downloaded bytes, until every worker reports finished.
 * UpdateManager starts it to fetch database files.
 */
package com.solraren.babyplan.utils.plug.checkupdate;

import android.os.Message;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 多线程下载类
 *
 */
class MultiThreadDownloader extends Thread {
    /**
     * 需要下载的url
     */
    private String url;
    /**
     * 需要启动下载线程数
     */
    private int threadCount;
    /**
     * 保存下载文件的路径
     */
    private String filePath;
    /**
     * 每个线程分块下载的文件大小
     */
    private int partSize;

    final UpdateManager manager;

    public MultiThreadDownloader(UpdateManager manager, String url, int threadCount,
                                 String filePath) {
        super();
        this.manager = manager;
        this.url = url;
        this.threadCount = threadCount;
        this.filePath = filePath;
    }

    public void run() {
        //存放多个下载线程的引用
        RangeDownloadThread[] threads = new RangeDownloadThread[threadCount];
        try {
            //声明Url对象s
            URL downUrl = new URL(url);
            //获取需下载文件的大小
            int fileLength = downUrl.openConnection().getContentLength();
            // A length of zero or an unknown length of -1 ends the run before any file or thread
            // is created, because no ranges can be computed.
            if (fileLength <= 0) {
                return;
            }
            //在分线程对分信息初始化
            if (fileLength % threadCount == 0) {
                partSize = fileLength / threadCount;
            } else {
                partSize = fileLength / threadCount + 1;
            }
            //初始化down File对象
            File downFile = new File(filePath);
            downFile.getParentFile().mkdirs();
            //分线程下载文件块
            for (int i = 0; i < threads.length; i++) {
                //启动每一个线程
                threads[i] = new RangeDownloadThread(downUrl, downFile, partSize, i + 1);
                //此线程应该下载那一块文件、开始位置和结束位置
                threads[i].setName("Thread:" + i);
                //启动该线程
                threads[i].start();
            }
            //线程监控部分
            boolean finished = false;
            int downloadedFileSize = 0;
            // The loop ends only when each worker has set its finished flag. A worker whose run
            // ended on an IOException leaves that flag false, and polling then goes on.
            while (!finished) {
                //先假定所有线程都已完成
                finished = true;
                //累计下载大小
                downloadedFileSize = 0;
                //循环每个线程
                for (int i = 0; i < threads.length; i++) {
                    //累计每个线程完成的下载文件大小
                    downloadedFileSize += threads[i].getDownloadedBytes();
                    //如果有没完成的线程
                    if (!threads[i].isFinished()) {
                        finished = false;
                    }
                }
                Message msg = new Message();
                msg.getData().putInt("size", downloadedFileSize);
                Thread.sleep(1000);//休息1秒后再读取下载进度
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
