/*
 * Stand-in for the WeChat SDK file object under its obfuscated name. Nothing in the app gives it
 * file content, so it never passes checkArgs and is never sent: it keeps nothing.
 */
package com.tencent.a.b.e;

import android.os.Bundle;

public class l implements o {

  /**
   * Sets the content length limit in bytes; nothing reads it.
   */
  public void a(int limit) {
  }

  @Override
  public int a() {
    return 6;
  }

  @Override
  public boolean b() {
    com.tencent.a.b.b.a_2.a("WeChat", "checkArgs fail, no file content");
    return false;
  }

  @Override
  public void a(Bundle bundle) {
  }

  @Override
  public void b(Bundle bundle) {
  }
}
