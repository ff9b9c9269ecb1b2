/*
 * Small stand-in for xUtils' HttpUtils, written for this project. Sends a request with a shared
 * Apache DefaultHttpClient on a pool of three threads; see HttpHandler for the callbacks.
 */
package com.lidroid.xutils;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.task.PriorityExecutor;

import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.BasicHttpContext;

public class HttpUtils {

	private static final int TIMEOUT = 15000;

	private static final PriorityExecutor executor = new PriorityExecutor(3);

	private static DefaultHttpClient client;

	public HttpUtils() {
		synchronized (HttpUtils.class) {
			if (client == null) {
				BasicHttpParams params = new BasicHttpParams();
				HttpConnectionParams.setConnectionTimeout(params, TIMEOUT);
				HttpConnectionParams.setSoTimeout(params, TIMEOUT);
				// Schemes registered as HttpManager does, so that https works with the SSLSocketFactory
				// that Android's own class library provides.
				SchemeRegistry schemes = new SchemeRegistry();
				schemes.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
				schemes.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
				client = new DefaultHttpClient(new PoolingClientConnectionManager(schemes), params);
			}
		}
	}

	public <T> HttpHandler<T> send(HttpMethod method, String url, RequestParams params,
			RequestCallBack<T> callBack) {
		HttpRequest request = new HttpRequest(method, url);
		HttpHandler<T> handler = new HttpHandler<T>(client, new BasicHttpContext(), "UTF-8",
				callBack);
		request.setRequestParams(params, handler);
		handler.executeOnExecutor(executor, request);
		return handler;
	}
}
