/*
 * Starts one HTTP request from its constructor through a lazily created HttpManager. Given only a
 * URL, it sends a GET with an expiry of 10000; given parameters, it sends a POST; given a file
 * path and a Handler, it downloads the file and reports to the Handler. The chosen callback
 * receives the outcome. For POSTs, deliverResult stores the response, sends code 204 with it and
 * posts a NetDataRunnable that restores the dispatcher and sends 203.
 */
package com.solraren.babyplan.annotation.model;

import android.os.Handler;

import com.solraren.babyplan.annotation.base.HttpManager;
import com.solraren.babyplan.annotation.controller.ActionCallback;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * Immutable class which performs I/O operations in asynchronous thread
 */
@Immutable
public final class NetData {

	private HttpManager httpRequester;
	Object result;
	ActionCallback controller;
	private final String TAG = "NetData";

	public NetData(String urlStr, ActionCallback c) {
		this.controller = c;
		requestGet(urlStr);
	}

	public NetData(String url, RequestParams params, ActionCallback c) {
		this.controller = c;
		requestPost(url, params);
	}

	/**
	 * Leaves controller null, so deliverResult and notifyDone must not be reached for downloads.
	 */
	public NetData(String url, String path, Handler handler) {
		download(url, path, handler);
	}

	private HttpManager getRequester() {
		if (httpRequester == null) {
			httpRequester = new HttpManager();
		}

		return httpRequester;
	}

	private void requestGet(String urlStr) {
		getRequester().setExpiry(10000L);
		getRequester().send(HttpRequest.HttpMethod.GET, urlStr,
				new GetCallback(this));
	}

	private void requestPost(String urlStr, RequestParams params) {
		getRequester().send(HttpRequest.HttpMethod.POST, urlStr, params,
				new UploadCallback(this));
	}

	private void download(String url, String path, Handler handler) {
		getRequester().download(url, path, true, true,
				new HandlerCallback(this, handler));
	}

	final void notifyDone() {
		this.controller.getHandler().post(new NetDataRunnable(this));
	}

	public void deliverResult(Object object) {
		result = object;
		controller.sendMessage(204, 0, 0, object);
		notifyDone();
	}
}
