/*
 * Stand-in for the WeChat SDK message builder under its obfuscated name:
 * writes a message into a Bundle and reads it back.
 */
package com.tencent.a.b.e;

import android.os.Bundle;

public class n {

  public static Bundle a(m msg) {
    Bundle bundle = new Bundle();
    bundle.putString("title", msg.b);
    bundle.putString("description", msg.c);
    bundle.putByteArray("thumb", msg.d);
    if (msg.e != null) {
      bundle.putString("mediaObject", msg.e.getClass().getName());
      msg.e.a(bundle);
    }
    return bundle;
  }

  public static m a(Bundle bundle) {
    o mediaObject = null;
    String className = bundle.getString("mediaObject");
    if (className != null) {
      try {
        mediaObject = (o) Class.forName(className).newInstance();
        mediaObject.b(bundle);
      } catch (Exception e) {
        com.tencent.a.b.b.a_2.a("WeChat", "get media object from bundle failed: " + e);
        mediaObject = null;
      }
    }
    m msg = new m(mediaObject);
    msg.b = bundle.getString("title");
    msg.c = bundle.getString("description");
    msg.d = bundle.getByteArray("thumb");
    return msg;
  }
}
