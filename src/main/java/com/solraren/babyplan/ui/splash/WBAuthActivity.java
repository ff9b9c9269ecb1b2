/*
 * Screen for obtaining a Weibo access token. onCreate sets up the SDK auth data and one
 * SsoHandler, and wires buttons to listeners that either start SSO, web or general authorization
 * through that handler or clear the token. It also shows the stored token if it is still valid.
 * The SSO result returns through onActivityResult and is forwarded to the same handler. ssoHandler
 * and accessToken are package-visible so the listeners can use and replace them.
 */
package com.solraren.babyplan.ui.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.utils.widget.AccessTokenKeeper;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

import java.text.SimpleDateFormat;
import java.util.Date;

public class WBAuthActivity extends Activity {



	private TextView tokenView;

	private AuthInfo authInfo;
	Oauth2AccessToken accessToken;
	SsoHandler ssoHandler;

	/**
	 * 显示当前 Token 信息。
	 * 
	 * @param hasExisted
	 *            配置文件中是否已存在 token 信息并且合法
	 */
	final void showTokenInfo(boolean hasExisted) {
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

		// The two placeholders take the token and its expiry, a millisecond timestamp turned into
		// a Date.
		String format = "Token: %1$s\nExpires: %2$s";
		tokenView.setText(String.format(format, accessToken.getToken(),
				sdf.format(new Date(accessToken.getExpiresTime()))));
		
		String message = String.format(format, accessToken.getToken(),
				sdf.format(new Date(accessToken.getExpiresTime())));

		// For a token loaded from storage, an "exit" line goes before the token block, and this
		// final text replaces the text set above.
		if (hasExisted) {
			String type = "exit";
			message = type + "\n" + message;
		}

		tokenView.setText(message);


	}

	/**
	 * 当 SSO 授权 Activity 退出时，该函数被调用。
	 * 
	 * @see {@link Activity#onActivityResult}
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// SSO 授权回调
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_auth);

		tokenView = (TextView) findViewById(R.id.token_text_view);

		TextView signatureView = (TextView) findViewById(R.id.obtain_token_hint);
		signatureView.setMovementMethod(new ScrollingMovementMethod());

		authInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html", "email");

		ssoHandler = new SsoHandler(WBAuthActivity.this, authInfo);

		findViewById(R.id.obtain_token_via_sso).setOnClickListener(new WBAuthSsoClickListener(this));

		findViewById(R.id.obtain_token_via_web).setOnClickListener(new WBAuthWebClickListener(this));

		findViewById(R.id.obtain_token_via_signature).setOnClickListener(new WBAuthSignatureClickListener(this));

		findViewById(R.id.logout).setOnClickListener(new WBAuthLogoutClickListener(this));

		findViewById(R.id.obtain_token_via_code).setOnClickListener(new WBAuthCodeClickListener(this));

		// Read after the handler exists; a stored token that fails isSessionValid is not shown.
		accessToken = AccessTokenKeeper.readAccessToken(WBAuthActivity.this);

		if (accessToken.isSessionValid())
			showTokenInfo(true);
	}

}
