/*
 * Small stand-in for xUtils' RequestParams, written for this project. Holds the name/value pairs
 * added with addBodyParameter; HttpRequest sends them as a form body (POST) or query (GET).
 */
package com.lidroid.xutils.http;

import com.lidroid.xutils.task.Priority;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

public class RequestParams {

	private final List<NameValuePair> bodyParams = new ArrayList<NameValuePair>();
	private Priority priority = Priority.DEFAULT;

	public void addBodyParameter(String name, String value) {
		bodyParams.add(new BasicNameValuePair(name, value));
	}

	public List<NameValuePair> getBodyParams() {
		return bodyParams;
	}

	public Priority getPriority() {
		return priority;
	}
}
