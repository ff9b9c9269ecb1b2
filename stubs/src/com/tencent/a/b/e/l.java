/*
 * Stand-in for the WeChat SDK file object (WXFileObject) under its obfuscated name. Nothing in the
 * app gives it file content, so it only keeps its content length limit and never passes checkArgs.
 */
package com.tencent.a.b.e;

import android.os.Bundle;

public class l implements o {

  private int contentLengthLimit;

  /**
   * Sets the content length limit in bytes.
   */
  public void a(int limit) {
    contentLengthLimit = limit;
  }

  @Override
  public int a() {
    return 6;
  }

  @Override
  public boolean b() {
    com.tencent.a.b.b.a_2.a("MicroMsg.SDK.WXFileObject", "checkArgs fail, no file content");
    return false;
  }

  @Override
  public void a(Bundle bundle) {
    bundle.putInt("_wxfileobject_contentLengthLimit", contentLengthLimit);
  }

  @Override
  public void b(Bundle bundle) {
    contentLengthLimit = bundle.getInt("_wxfileobject_contentLengthLimit");
  }
}
