/*
 * Stand-in for the WeChat SDK API under its obfuscated name. Made by c.a(Context, String).
 */
package com.tencent.a.b.g;

import android.content.Intent;

public interface a_2 {

  /**
   * Registers the app id.
   */
  boolean a(String appId);

  /**
   * The API level of the installed WeChat, 0 when there is none.
   */
  int a();

  /**
   * Hands what WeChat sent back in intent to handler.
   */
  boolean a(Intent intent, b handler);

  /**
   * Sends a request to WeChat.
   */
  boolean a(com.tencent.a.b.d.a_2 req);
}
