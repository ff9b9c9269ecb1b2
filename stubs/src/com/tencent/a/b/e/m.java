/*
 * Stand-in for the WeChat SDK message under its obfuscated name.
 */
package com.tencent.a.b.e;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class m {

  /**
   * 标题
   */
  public String b;

  /**
   * 描述
   */
  public String c;

  /**
   * 缩略图 (JPEG)
   */
  public byte[] d;

  /**
   * 消息对象
   */
  public o e;

  public m(o mediaObject) {
    e = mediaObject;
  }

  /**
   * Sets the thumbnail.
   */
  public void a(Bitmap bitmap) {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
    d = out.toByteArray();
  }

  /**
   * Whether the message is complete enough to send (checkArgs).
   */
  public boolean b() {
    if (e == null) {
      com.tencent.a.b.b.a_2.a("WeChat", "checkArgs fail, mediaObject is null");
      return false;
    }
    return e.b();
  }
}
