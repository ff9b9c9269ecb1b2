/*
 * Stand-in for the QQ SDK entry (Tencent) under its obfuscated name. Sharing to QQ and Qzone is a
 * service that is not rebuilt: every share is answered on the main thread with onCancel().
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class c {

  /**
   * createInstance
   */
  public static c a(String appId, Context context) {
    return new c();
  }

  /**
   * onActivityResult: no QQ activity is ever started, so no result belongs here.
   */
  public void a(int requestCode, int resultCode, Intent data) {
  }

  /**
   * shareToQQ
   */
  public void a(Activity activity, Bundle params, b listener) {
    cancel(listener);
  }

  /**
   * shareToQzone
   */
  public void b(Activity activity, Bundle params, b listener) {
    cancel(listener);
  }

  private void cancel(final b listener) {
    if (listener == null) {
      return;
    }
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        listener.onCancel();
      }
    });
  }
}
