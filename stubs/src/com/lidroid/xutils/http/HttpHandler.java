/*
 * Small stand-in for xUtils' HttpHandler, written for this project. Runs one HttpRequest on the
 * given executor with the given Apache client and reports to the RequestCallBack on the main
 * thread: onStart, then onLoading and onSuccess with the body text, or with the downloaded File
 * when a target path is given, or onFailure.
 */
package com.lidroid.xutils.http;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.HttpRedirectHandler;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.task.Priority;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Executor;

/**
 * Runs one request with no cache, cancel or redirect hook; expiry, redirectHandler and priority
 * are stored but never read here, unlike xUtils, where expiry sets how long GET answers stay
 * cached.
 */
public class HttpHandler<T> {

	private final DefaultHttpClient client;
	private final HttpContext context;
	private final String charset;
	private final RequestCallBack<T> callback;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	private long expiry;
	private HttpRedirectHandler redirectHandler;
	private Priority priority = Priority.DEFAULT;

	public HttpHandler(DefaultHttpClient client, HttpContext context, String charset,
			RequestCallBack<T> callback) {
		this.client = client;
		this.context = context;
		this.charset = charset;
		this.callback = callback;
	}

	public void setExpiry(long expiry) {
		this.expiry = expiry;
	}

	public void setHttpRedirectHandler(HttpRedirectHandler redirectHandler) {
		this.redirectHandler = redirectHandler;
	}

	public void setPriority(Priority priority) {
		this.priority = priority;
	}

	/**
	 * params: the HttpRequest, and for a download also the target path, autoResume and
	 * autoRename.
	 */
	public HttpHandler<T> executeOnExecutor(Executor executor, final Object... params) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				request(params);
			}
		});
		return this;
	}

	private void request(Object[] params) {
		HttpRequest request = (HttpRequest) params[0];
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (callback != null) {
					callback.onStart();
				}
			}
		});
		try {
			Object result;
			if (params.length > 1) {
				result = download(request, (String) params[1], (Boolean) params[2],
						(Boolean) params[3]);
			} else {
				HttpResponse response = client.execute(request, context);
				HttpEntity entity = response.getEntity();
				String body = entity == null ? "" : EntityUtils.toString(entity, charset);
				checkStatus(response.getStatusLine());
				postLoading(body.length(), body.length());
				result = body;
			}
			postSuccess(result);
		} catch (HttpException e) {
			postFailure(e);
		} catch (IOException e) {
			postFailure(new HttpException(e));
		} catch (RuntimeException e) {
			postFailure(new HttpException(e));
		}
	}

	private File download(HttpRequest request, String target, boolean autoResume,
			boolean autoRename) throws IOException, HttpException {
		File file = new File(target);
		long start = 0;
		if (autoResume && file.isFile()) {
			start = file.length();
			request.setHeader("Range", "bytes=" + start + "-");
		}
		HttpResponse response = client.execute(request, context);
		HttpEntity entity = response.getEntity();
		int status = response.getStatusLine().getStatusCode();
		// In this stub, a 416 on a resumed download counts as success and returns the existing
		// file; xUtils instead fails it with an HttpException.
		if (start > 0 && status == 416) {
			// the file is already complete
			EntityUtils.consume(entity);
			return file;
		}
		if (status >= 300) {
			EntityUtils.consume(entity);
			checkStatus(response.getStatusLine());
		}
		boolean append = start > 0 && status == 206;
		File parent = file.getAbsoluteFile().getParentFile();
		if (parent != null) {
			parent.mkdirs();
		}
		long current = append ? start : 0;
		long total = entity == null ? current : current + entity.getContentLength();
		if (entity != null) {
			InputStream in = entity.getContent();
			OutputStream out = new FileOutputStream(file, append);
			try {
				byte[] buffer = new byte[8192];
				int count;
				while ((count = in.read(buffer)) != -1) {
					out.write(buffer, 0, count);
					current += count;
				}
			} finally {
				out.close();
				in.close();
			}
		} else if (!append) {
			new FileOutputStream(file).close();
		}
		if (autoRename) {
			String name = fileNameOf(response.getFirstHeader("Content-Disposition"));
			if (name != null) {
				File renamed = new File(parent, name);
				if (!renamed.exists() && file.renameTo(renamed)) {
					file = renamed;
				}
			}
		}
		// Progress is posted once, after the whole download, unlike xUtils, which calls onLoading
		// repeatedly while bytes arrive.
		postLoading(total < current ? current : total, current);
		return file;
	}

	/**
	 * The file name given by a header such as: attachment; filename="a.jpg".
	 */
	private static String fileNameOf(Header disposition) {
		if (disposition == null) {
			return null;
		}
		String value = disposition.getValue();
		int index = value.indexOf("filename=");
		if (index < 0) {
			return null;
		}
		String name = value.substring(index + "filename=".length());
		int end = name.indexOf(';');
		if (end >= 0) {
			name = name.substring(0, end);
		}
		name = new File(name.trim().replace("\"", "")).getName();
		return name.length() == 0 ? null : name;
	}

	private static void checkStatus(StatusLine statusLine) throws HttpException {
		if (statusLine.getStatusCode() >= 300) {
			throw new HttpException(statusLine.getStatusCode() + " "
					+ statusLine.getReasonPhrase());
		}
	}

	private void postLoading(final long total, final long current) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (callback != null) {
					callback.onLoading(total, current, false);
				}
			}
		});
	}

	private void postSuccess(final Object result) {
		mainHandler.post(new Runnable() {
			@SuppressWarnings("unchecked")
			@Override
			public void run() {
				if (callback != null) {
					callback.onSuccess(new ResponseInfo<T>((T) result));
				}
			}
		});
	}

	private void postFailure(final HttpException error) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (callback != null) {
					callback.onFailure(error, error.getMessage());
				}
			}
		});
	}
}
