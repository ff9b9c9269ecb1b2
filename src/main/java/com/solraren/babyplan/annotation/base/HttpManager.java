/*
 * Wraps one Apache DefaultHttpClient per instance and runs requests as xUtils HttpHandler tasks.
 * The constructor sets timeouts, user agent, connection limits and http and https schemes, and
 * attaches a retry handler plus request and response interceptors that receive this manager. send
 * and download each build an HttpHandler over the instance's client, HttpContext and charset, copy
 * in the current expiry and redirect handler, and queue it on one static executor shared by all
 * instances. That HttpHandler is returned to the caller.
 */
package com.solraren.babyplan.annotation.base;

import android.text.TextUtils;

import com.lidroid.xutils.http.HttpCache;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.HttpRedirectHandler;
import com.lidroid.xutils.http.callback.RequestCallBack;

import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.http.client.RetryHandler;
import com.lidroid.xutils.task.PriorityExecutor;
import com.lidroid.xutils.util.OtherUtils;

import org.apache.http.HttpVersion;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

/**
 * http 请求支持 断点续传
 * 
 */

public class HttpManager {

	public static final HttpCache cache = new HttpCache();

	private final DefaultHttpClient client;
	/**
	 * One context shared by every request this instance sends.
	 */
	private final HttpContext httpContext = new BasicHttpContext();
	private String charset = "UTF-8"; // 设置请求的数据转换格式

	private long expiry = HttpCache.getDefaultExpiryTime();
	private HttpRedirectHandler redirectHandler;

	/**
	 * Static, so built once with a pool size of 3 and shared by every HttpManager.
	 */
	private final static PriorityExecutor executor = new PriorityExecutor(3);

	public HttpManager() {
		// Default: 15000 ms for every timeout and the default user agent.
		this(15000, null);
	}

	public HttpManager(int timeout, String userAgent) {
		BasicHttpParams params = new BasicHttpParams();
		// The same value bounds waiting for a pooled connection, connecting and each socket read.
		ConnManagerParams.setTimeout(params, timeout);
		HttpConnectionParams.setSoTimeout(params, timeout);
		HttpConnectionParams.setConnectionTimeout(params, timeout);
		// Null or empty agents fall back to the xUtils-generated user agent.
		if (TextUtils.isEmpty(userAgent)) {
			userAgent = OtherUtils.getUserAgent(null);
		}
		HttpProtocolParams.setUserAgent(params, userAgent);
		// Both limits are 10, so one host can take the whole pool.
		ConnManagerParams.setMaxConnectionsPerRoute(params,
				new ConnPerRouteBean(10));
		ConnManagerParams.setMaxTotalConnections(params, 10);

		HttpConnectionParams.setTcpNoDelay(params, true);
		HttpConnectionParams.setSocketBufferSize(params, 8192);

		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);

		SchemeRegistry schemeRegistry = new SchemeRegistry();
		schemeRegistry.register(new Scheme("http", PlainSocketFactory
				.getSocketFactory(), 80));
		schemeRegistry.register(new Scheme("https", SSLSocketFactory
				.getSocketFactory(), 443));

		ClientConnectionManager manager = new ThreadSafeClientConnManager(
				params, schemeRegistry);

		client = new DefaultHttpClient(manager, params);

		// Retries go through xUtils' RetryHandler configured with 3.
		client.setHttpRequestRetryHandler(new RetryHandler(3));

		client.addRequestInterceptor(new RequestInterceptor(this));

		client.addResponseInterceptor(new ResponseInterceptor(this));
	}

	/**
	 * Builds the handler, applies request params, then takes priority from params only when they
	 * are non-null; with null params the handler keeps its default priority.
	 */
	private HttpHandler doRequest(HttpRequest request, RequestParams params,
			RequestCallBack callback) {
		HttpHandler handler = new HttpHandler(client, httpContext, charset,
				callback);
		handler.setExpiry(expiry);
		handler.setHttpRedirectHandler(redirectHandler);
		request.setRequestParams(params, handler);
		if (params != null) {
			handler.setPriority(params.getPriority());
		}
		handler.executeOnExecutor(executor, request);
		return handler;
	}

	/**
	 * Returns this for chaining; the value is copied into each handler when it is built, so only
	 * later requests see it.
	 */
	public HttpManager setExpiry(long expiry) {
		this.expiry = expiry;
		return this;
	}

	public HttpHandler send(HttpMethod method, String url,
			RequestParams params, RequestCallBack callback) {
		// A null url is rejected before any handler is built or queued.
		if (url == null)
			throw new IllegalArgumentException("url may not be null");

		HttpRequest request = new HttpRequest(method, url);
		return doRequest(request, params, callback);
	}

	public HttpHandler send(HttpMethod method, String url,
			RequestCallBack callback) {
		return send(method, url, null, callback);
	}

	/**
	 * Unlike doRequest, request params are attached only when non-null; target must be non-null,
	 * and autoResume and autoRename are passed straight to the handler along with the target.
	 */
	public HttpHandler download(HttpMethod method, String url, String target,
			RequestParams params, boolean autoResume, boolean autoRename,
			RequestCallBack callback) {
		if (url == null)
			throw new IllegalArgumentException("url may not be null");
		if (target == null)
			throw new IllegalArgumentException("target may not be null");

		HttpRequest request = new HttpRequest(method, url);
		HttpHandler handler = new HttpHandler(client, httpContext, charset,
				callback);
		handler.setExpiry(expiry);
		handler.setHttpRedirectHandler(redirectHandler);
		if (params != null) {
			request.setRequestParams(params, handler);
			handler.setPriority(params.getPriority());
		}
		handler.executeOnExecutor(executor, request, target, autoResume,
				autoRename);
		return handler;
	}

	/**
	 * Shorthand for a GET download with no request params.
	 */
	public HttpHandler download(String url, String target, boolean autoResume,
			boolean autoRename, RequestCallBack callback) {
		return download(HttpMethod.GET, url, target, null, autoResume,
				autoRename, callback);
	}
}
