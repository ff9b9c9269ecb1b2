/*
 * Small stand-in for xUtils' HttpRequest, written for this project: an Apache request for GET or
 * POST whose parameters become a UTF-8 form body (POST) or are appended to the query (GET).
 */
package com.lidroid.xutils.http.client;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;

import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.utils.URLEncodedUtils;

import java.io.UnsupportedEncodingException;
import java.net.URI;

public class HttpRequest extends HttpEntityEnclosingRequestBase {

	public enum HttpMethod {
		GET, POST
	}

	private final HttpMethod method;

	public HttpRequest(HttpMethod method, String uri) {
		this.method = method;
		setURI(URI.create(uri));
	}

	@Override
	public String getMethod() {
		return method.name();
	}

	public void setRequestParams(RequestParams params, HttpHandler<?> handler) {
		if (params == null || params.getBodyParams().isEmpty()) {
			return;
		}
		if (method == HttpMethod.GET) {
			String uri = getURI().toString();
			String query = URLEncodedUtils.format(params.getBodyParams(), "UTF-8");
			setURI(URI.create(uri + (uri.contains("?") ? "&" : "?") + query));
		} else {
			try {
				setEntity(new UrlEncodedFormEntity(params.getBodyParams(), "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
