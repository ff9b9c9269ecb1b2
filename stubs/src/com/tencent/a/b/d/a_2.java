/*
 * Stand-in for the WeChat SDK base request under its obfuscated name.
 */
package com.tencent.a.b.d;

import android.os.Bundle;

public abstract class a_2 {

  /**
   * 唯一标识一个请求 (transaction)
   */
  public String a;

  /**
   * The request type.
   */
  public abstract int a();

  /**
   * Writes the request into bundle.
   */
  public void a(Bundle bundle) {
    bundle.putInt("command", a());
    bundle.putString("transaction", a);
  }

  /**
   * Reads the request back from bundle.
   */
  public void b(Bundle bundle) {
    a = bundle.getString("transaction");
  }

  /**
   * Whether the request is complete enough to send (checkArgs).
   */
  public abstract boolean b();
}
