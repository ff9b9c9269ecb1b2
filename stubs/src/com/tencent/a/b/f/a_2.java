/*
 * Stand-in for the WeChat SDK payment request (PayReq) under its obfuscated name.
 */
package com.tencent.a.b.f;

import android.text.TextUtils;

public class a_2 extends com.tencent.a.b.d.a_2 {

  public String c; // appId
  public String d; // partnerId
  public String e; // prepayId
  public String f; // nonceStr
  public String g; // timeStamp
  public String h; // packageValue
  public String i; // sign
  public String j; // extData

  @Override
  public int a() {
    return 5;
  }

  @Override
  public boolean b() {
    if (TextUtils.isEmpty(c) || TextUtils.isEmpty(d) || TextUtils.isEmpty(e) || TextUtils.isEmpty(f)
        || TextUtils.isEmpty(g) || TextUtils.isEmpty(h) || TextUtils.isEmpty(i)) {
      com.tencent.a.b.b.a_2.a("MicroMsg.PaySdk.PayReq", "checkArgs fail, a required field is empty");
      return false;
    }
    return true;
  }
}
