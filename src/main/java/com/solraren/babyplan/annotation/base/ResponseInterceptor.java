/*
 * Replaces a gzip-encoded response entity with a GzipDecompressingEntity, so the body is inflated
 * as it is read. Responses with no entity or no Content-Encoding pass through unchanged.
 */
package com.solraren.babyplan.annotation.base;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.client.entity.GzipDecompressingEntity;
import org.apache.http.protocol.HttpContext;

/**
 * 响应拦截器：gzip 压缩的响应体在读取时解压
 */
class ResponseInterceptor implements HttpResponseInterceptor {

	final HttpManager manager;

	ResponseInterceptor(HttpManager manager) {
		this.manager = manager;
	}

	@Override
	public void process(HttpResponse response, HttpContext context) {
		HttpEntity entity = response.getEntity();
		if (entity == null) {
			return;
		}
		Header encoding = entity.getContentEncoding();
		if (encoding == null) {
			return;
		}
		// Content-Encoding may list several codings. The first element named gzip, in any letter
		// case, wraps the entity, and the return stops the loop so it is wrapped only once.
		for (HeaderElement element : encoding.getElements()) {
			if (element.getName().equalsIgnoreCase("gzip")) {
				response.setEntity(new GzipDecompressingEntity(entity));
				return;
			}
		}
	}
}
