/*
 * Stand-in for the WeChat SDK web page object under its obfuscated name.
 */
package com.tencent.a.b.e;

import android.os.Bundle;
import android.text.TextUtils;

public class p implements o {

  /**
   * 网页地址
   */
  public String a;

  @Override
  public int a() {
    return 5;
  }

  @Override
  public boolean b() {
    if (TextUtils.isEmpty(a)) {
      com.tencent.a.b.b.a_2.a("WeChat", "checkArgs fail, webpageUrl is empty");
      return false;
    }
    return true;
  }

  @Override
  public void a(Bundle bundle) {
    bundle.putString("webpageUrl", a);
  }

  @Override
  public void b(Bundle bundle) {
    a = bundle.getString("webpageUrl");
  }
}
