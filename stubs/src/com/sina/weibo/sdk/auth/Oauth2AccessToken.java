/*
 * Stand-in for the Weibo SDK access token: the token, its expiry time (ms since the epoch) and the
 * user id. The setters and getUid serve the app's own token store.
 */
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

public class Oauth2AccessToken {

	private String uid = "";
	private String token = "";
	private long expiresTime;

	/**
	 * Reads access_token, expires_in (seconds from now) and uid from the bundle of a sign-in.
	 */
	public static Oauth2AccessToken parseAccessToken(Bundle bundle) {
		Oauth2AccessToken accessToken = new Oauth2AccessToken();
		if (bundle != null) {
			accessToken.setToken(bundle.getString("access_token"));
			accessToken.setUid(bundle.getString("uid"));
			String expiresIn = bundle.getString("expires_in");
			if (!TextUtils.isEmpty(expiresIn)) {
				try {
					accessToken.setExpiresTime(System.currentTimeMillis()
							+ Long.parseLong(expiresIn) * 1000);
				} catch (NumberFormatException e) {
					accessToken.setExpiresTime(0);
				}
			}
		}
		return accessToken;
	}

	/** True while there is a token whose expiry has not passed. */
	public boolean isSessionValid() {
		return !TextUtils.isEmpty(token) && expiresTime > System.currentTimeMillis();
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public long getExpiresTime() {
		return expiresTime;
	}

	public void setExpiresTime(long expiresTime) {
		this.expiresTime = expiresTime;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
}
