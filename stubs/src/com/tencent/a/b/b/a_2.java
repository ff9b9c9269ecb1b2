/*
 * Stand-in for the WeChat SDK logger under its obfuscated name; it writes errors to the Android
 * log.
 */
package com.tencent.a.b.b;

import android.util.Log;

public class a_2 {

  public static void a(String tag, String msg) {
    Log.e(tag, String.valueOf(msg));
  }
}
