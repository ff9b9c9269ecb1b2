/*
 * Stand-in for the WeChat SDK event handler (IWXAPIEventHandler) under its obfuscated name.
 */
package com.tencent.a.b.g;

public interface b {

  /**
   * onReq
   */
  void a(com.tencent.a.b.d.a_2 req);

  /**
   * onResp
   */
  void a(com.tencent.a.b.d.b resp);
}
