/*
 * Stand-in for the WeChat SDK payment request under its obfuscated name.
 */
package com.tencent.a.b.f;

import android.text.TextUtils;

public class a_2 extends com.tencent.a.b.d.a_2 {

  public String c; // 应用号
  public String d; // 商户号
  public String e; // 预订单Id
  public String f; // 随机字符串
  public String g; // 时间戳
  public String h; // 扩展字段
  public String i; // 签名
  public String j; // 附加数据

  @Override
  public int a() {
    return 5;
  }

  @Override
  public boolean b() {
    if (TextUtils.isEmpty(c) || TextUtils.isEmpty(d) || TextUtils.isEmpty(e) || TextUtils.isEmpty(f)
        || TextUtils.isEmpty(g) || TextUtils.isEmpty(h) || TextUtils.isEmpty(i)) {
      com.tencent.a.b.b.a_2.a("WeChat", "checkArgs fail, a required field is empty");
      return false;
    }
    return true;
  }
}
