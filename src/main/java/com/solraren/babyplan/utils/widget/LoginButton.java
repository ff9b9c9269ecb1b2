/*
 * Button that starts Weibo SSO authorization when clicked. setWeiboAuthInfo must be called first
 * to supply the AuthInfo and listener. On the first click the button builds an SsoHandler from its
 * context, which must be an Activity, and every click then calls authorize. The hosting activity
 * must forward its onActivityResult to this button so the handler can finish the flow.
 */
package com.solraren.babyplan.utils.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.solraren.babyplan.R;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.utils.LogUtil;

/**
 * 该类定义一个登录按钮，用户只要将该按钮加入到自定的 View 即可。
 */
public class LoginButton extends Button implements View.OnClickListener {
    public static final int LOGIN_INCON_STYLE_1 = 1;
    public static final int LOGIN_INCON_STYLE_2 = 2;
    public static final int LOGIN_INCON_STYLE_3 = 3;

    private static final String TAG              = "LoginButton";

    private Context             mContext;
    private AuthInfo            mAuthInfo;
    private WeiboAuthListener   mAuthListener;
    private SsoHandler          mSsoHandler;

    /**
     * The button registers itself as its own click listener, so outside code hooks clicks here.
     * This listener runs before authorization on every click.
     */
    private View.OnClickListener       mExternalOnClickListener;

    public LoginButton(Context context) {
        this(context, null);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoginButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initialize(context);
    }

    private void initialize(Context context) {
        mContext = context;
        // Calling setOnClickListener from outside would replace this and stop authorization. Use
        // setExternalOnClickListener instead.
        setOnClickListener(this);
        setStyle(LOGIN_INCON_STYLE_1);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Before the first authorized click there is no handler and the result is ignored.
        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        if (mExternalOnClickListener != null) {
            mExternalOnClickListener.onClick(v);
        }

        // The handler is built once. A later setWeiboAuthInfo call does not change an existing
        // handler.
        if (mSsoHandler == null && mAuthInfo != null) {
            // Throws ClassCastException if the button was inflated with a context that is not an
            // Activity.
            mSsoHandler = new SsoHandler((Activity) mContext, mAuthInfo);
        }

        if (mSsoHandler != null) {
            mSsoHandler.authorize(mAuthListener);
        } else {
            // Without auth info, a click only logs this error.
            LogUtil.e(TAG, "Please setWeiboAuthInfo(...) for first");
        }
    }

    public void setExternalOnClickListener(OnClickListener l) {
        mExternalOnClickListener = l;
    }

    public void setStyle(int style) {
        switch (style) {
            default:
                setBackgroundResource(R.drawable.com_sina_weibo_sdk_login_button_with_original_logo);
                break;
        }
    }

    public void setWeiboAuthInfo(AuthInfo authInfo, WeiboAuthListener listener) {
        mAuthInfo = authInfo;
        mAuthListener = listener;
    }

    public void setWeiboAuthInfo(String appKey, String redirectUrl, String scope,
            WeiboAuthListener listener) {
        // Uses the context saved in initialize, so this must run after construction.
        mAuthInfo = new AuthInfo(mContext, appKey, redirectUrl, scope);
        mAuthListener = listener;
    }

}
