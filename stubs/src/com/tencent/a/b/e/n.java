/*
 * Stand-in for the WeChat SDK message builder (WXMediaMessage.Builder) under its obfuscated name:
 * writes a message into a Bundle and reads it back.
 */
package com.tencent.a.b.e;

import android.os.Bundle;

public class n {

  public static Bundle a(m msg) {
    Bundle bundle = new Bundle();
    bundle.putString("_wxobject_title", msg.b);
    bundle.putString("_wxobject_description", msg.c);
    bundle.putByteArray("_wxobject_thumbdata", msg.d);
    if (msg.e != null) {
      bundle.putString("_wxobject_identifier_", msg.e.getClass().getName());
      msg.e.a(bundle);
    }
    return bundle;
  }

  public static m a(Bundle bundle) {
    o mediaObject = null;
    String className = bundle.getString("_wxobject_identifier_");
    if (className != null) {
      try {
        mediaObject = (o) Class.forName(className).newInstance();
        mediaObject.b(bundle);
      } catch (Exception e) {
        com.tencent.a.b.b.a_2.a("MicroMsg.SDK.WXMediaMessage", "get media object from bundle failed: " + e);
        mediaObject = null;
      }
    }
    m msg = new m(mediaObject);
    msg.b = bundle.getString("_wxobject_title");
    msg.c = bundle.getString("_wxobject_description");
    msg.d = bundle.getByteArray("_wxobject_thumbdata");
    return msg;
  }
}
