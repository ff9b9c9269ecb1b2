/*
 * Small stand-in for xUtils' HttpRedirectHandler, written for this project. HttpManager only keeps
 * a null field of this type; redirects are followed by Apache httpclient itself.
 */
package com.lidroid.xutils.http.callback;

public interface HttpRedirectHandler {
}
