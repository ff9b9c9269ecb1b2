/*
 * Stand-in for the WeChat SDK API factory (WXAPIFactory) under its obfuscated name. WeChat share and
 * pay are services that are not rebuilt: the API acts as if WeChat is not installed, so no request
 * is sent, nothing is paid and no answer ever comes back.
 */
package com.tencent.a.b.g;

import android.content.Context;
import android.content.Intent;

public class c {

  public static a_2 a(Context context, String appId) {
    return new NoWeChatApi();
  }

  private static class NoWeChatApi implements a_2 {

    @Override
    public boolean a(String appId) {
      return true;
    }

    @Override
    public int a() {
      return 0;
    }

    @Override
    public boolean a(Intent intent, b handler) {
      return false;
    }

    @Override
    public boolean a(com.tencent.a.b.d.a_2 req) {
      return false;
    }
  }
}
