/*
 * Request holding a message c and a scene d. It writes both into a Bundle and reads them back,
 * then checks them before use.
 */
package com.tencent.a.b.e;

import android.os.Bundle;

/**
 * 微信分享消息
 */
public class h extends com.tencent.a.b.d.a_2 {

  public m c;

  /**
   * 分享消息的发送场景
   */
  public int d;

  @Override
  public int a() {
    return 2;
  }

  @Override
  public void a(Bundle bundle) {
    super.a(bundle);
    bundle.putAll(n.a(c));
    bundle.putInt("_wxapi_sendmessagetowx_req_scene", d);
  }

  @Override
  public void b(Bundle bundle) {
    super.b(bundle);
    c = n.a(bundle);
    d = bundle.getInt("_wxapi_sendmessagetowx_req_scene");
  }

  @Override
  public boolean b() {
    // A null message fails the check and logs an entry.
    if (c == null) {
      com.tencent.a.b.b.a_2.a("MicroMsg.SDK.SendMessageToWX.Req", "checkArgs fail ,message is null");
      return false;
    } else {
      // With object type 6 and scene 2, the fixed value 26214400 is passed first; c.b() then
      // decides.
      if (c.e.a() == 6 && d == 2) {
        l messageObject = (l)c.e;
        messageObject.a(26214400);
      }
      return c.b();
    }
  }
}
