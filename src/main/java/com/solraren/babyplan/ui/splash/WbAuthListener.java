/*
 * Handles the three outcomes of a Weibo SDK authorization started by WBAuthActivity, reporting
 * each with a toast. On completion it parses the returned bundle into a token held on the
 * activity. Only a session-valid token is shown through the activity and saved with
 * AccessTokenKeeper; otherwise any code in the bundle is added to the failure message.
 */
package com.solraren.babyplan.ui.splash;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.solraren.babyplan.utils.widget.AccessTokenKeeper;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

class WbAuthListener implements WeiboAuthListener {
  final WBAuthActivity activity;

  WbAuthListener(WBAuthActivity activity2) {
    activity = activity2;
  }

  @Override
  public void onWeiboException(WeiboException e) {
    Toast.makeText(activity, "Auth exception : " + e.getMessage(), Toast.LENGTH_LONG).show();
  }

  @Override
  public void onComplete(Bundle values) {

    // The token is stored on the activity before its validity is checked, so even an invalid one
    // replaces the previous value.
    activity.accessToken = Oauth2AccessToken.parseAccessToken(values);
    if (activity.accessToken.isSessionValid()) {
      activity.showTokenInfo(false);
      AccessTokenKeeper.writeAccessToken(activity, activity.accessToken);
      Toast.makeText(activity, "成功", Toast.LENGTH_SHORT).show();
    } else {
      // A missing or empty code leaves the plain failure text.
      String code = values.getString("code");
      String message = "失败";
      if (!TextUtils.isEmpty(code)) {
        message = message + "\nObtained the code: " + code;
      }
      Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }
  }

  @Override
  public void onCancel() {
    Toast.makeText(activity, "取消", Toast.LENGTH_LONG).show();
  }
}
