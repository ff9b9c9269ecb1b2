/*
 * Stand-in for the WeChat SDK event handler under its obfuscated name.
 */
package com.tencent.a.b.g;

public interface b {

  /**
   * A request from WeChat.
   */
  void a(com.tencent.a.b.d.a_2 req);

  /**
   * WeChat's answer to a request.
   */
  void a(com.tencent.a.b.d.b resp);
}
