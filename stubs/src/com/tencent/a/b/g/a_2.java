/*
 * Stand-in for the WeChat SDK API (IWXAPI) under its obfuscated name. Made by c.a(Context, String).
 */
package com.tencent.a.b.g;

import android.content.Intent;

public interface a_2 {

  /**
   * registerApp
   */
  boolean a(String appId);

  /**
   * getWXAppSupportAPI: the API level of the installed WeChat, 0 when there is none.
   */
  int a();

  /**
   * handleIntent: hands what WeChat sent back in intent to handler.
   */
  boolean a(Intent intent, b handler);

  /**
   * sendReq
   */
  boolean a(com.tencent.a.b.d.a_2 req);
}
