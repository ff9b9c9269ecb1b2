/*
 * Adds an Accept-Encoding: gzip header to any outgoing request that lacks one, so the server may
 * compress the body; ResponseInterceptor then unpacks it.
 */
package com.solraren.babyplan.annotation.base;

import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.protocol.HttpContext;

/**
 * 请求拦截器：声明接受 gzip 压缩的响应
 */
class RequestInterceptor implements HttpRequestInterceptor {

	final HttpManager manager;

	RequestInterceptor(HttpManager manager) {
		this.manager = manager;
	}

	@Override
	public void process(HttpRequest request, HttpContext context) {
		// A value the caller already set is kept, and no second Accept-Encoding header is added.
		if (!request.containsHeader("Accept-Encoding")) {
			request.addHeader("Accept-Encoding", "gzip");
		}
	}
}
