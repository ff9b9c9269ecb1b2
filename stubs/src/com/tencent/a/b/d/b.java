/*
 * Stand-in for the WeChat SDK base response under its obfuscated name.
 */
package com.tencent.a.b.d;

public abstract class b {

  /**
   * Error code: 0 done, -2 cancelled by the user, -4 refused.
   */
  public int a;

  /**
   * The response type; 5 answers a payment.
   */
  public abstract int a();
}
