/*
 * Uploads a file as a single-part multipart/form-data POST on a new thread and reports the outcome
 * through the handler. The request body is written by hand in three steps: the opening boundary
 * and part headers, then the raw file bytes copied in 8 KB chunks, then the closing boundary.
 */
package com.solraren.babyplan.utils.widget;

import android.app.Activity;
import android.os.Handler;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 在后台线程把一个本地文件以 multipart/form-data（字段 "file"）POST 到上传地址，服务器上的
 * 文件名为 remoteName。结果发给 handler：what 1 表示上传成功（HTTP 200），what 0 表示失败。
 */
public class FileUploader {

	private static final String BOUNDARY = "----BabyPlanFileUploader";

	private final String localPath;
	private final String remoteName;
	private final Handler handler;

	public FileUploader(Activity activity, String localPath, String remoteName, Handler handler) {
		this.localPath = localPath;
		this.remoteName = remoteName;
		this.handler = handler;
	}

	public void uploadAsync(final String url) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The message is sent from the worker thread, and the Handler delivers it on its
				// own looper, so handleMessage runs there.
				handler.sendEmptyMessage(upload(url) ? 1 : 0);
			}
		}).start();
	}

	private boolean upload(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			// Connect and read timeouts are 15 s and 30 s; when either runs out, an IOException is
			// thrown and the result is a failure.
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
			OutputStream out = conn.getOutputStream();
			try {
				out.write(("--" + BOUNDARY + "\r\n"
						+ "Content-Disposition: form-data; name=\"file\"; filename=\"" + remoteName + "\"\r\n"
						+ "Content-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
				InputStream in = new FileInputStream(localPath);
				try {
					byte[] buffer = new byte[8192];
					int count;
					while ((count = in.read(buffer)) != -1) {
						out.write(buffer, 0, count);
					}
				} finally {
					in.close();
				}
				// The closing delimiter starts with a CRLF that ends the file data and finishes
				// with two dashes, which end the multipart body.
				out.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
			} finally {
				out.close();
			}
			// Only status 200 counts as success; any other status, such as 201, returns false.
			return conn.getResponseCode() == HttpURLConnection.HTTP_OK;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			if (conn != null) {
				// disconnect runs on every path, including exceptions and non-200 replies.
				conn.disconnect();
			}
		}
	}
}
