/*
 * Stand-in for the WeChat SDK API factory under its obfuscated name. WeChat share and
 * pay are services that are not rebuilt. The API acts as if a WeChat that can pay is installed: a
 * share request is handed to WeChat as an Intent carrying the message, and nothing answers it; a
 * payment request is answered at once, on the main thread, by starting the app's
 * wxapi.WXPayEntryActivity with the answer, which a(Intent, b) hands to the app's handler. The
 * answer is "not paid" (-1) unless a test's own call to answerNextPay sets the next one.
 */
package com.tencent.a.b.g;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class c {

  /** The API level a WeChat that can pay reports. */
  private static final int PAY_SUPPORTED_API = 570425345;

  private static final int NOT_PAID = -1;

  private static int nextPayAnswer = NOT_PAID;

  public static a_2 a(Context context, String appId) {
    return new WeChatApi(context, appId);
  }

  /**
   * For tests only: the error code that WeChat answers the next payment with (0 paid, -2
   * cancelled, -4 refused). Later payments are answered "not paid" again.
   */
  public static synchronized void answerNextPay(int errCode) {
    nextPayAnswer = errCode;
  }

  private static synchronized int takePayAnswer() {
    int answer = nextPayAnswer;
    nextPayAnswer = NOT_PAID;
    return answer;
  }

  private static class WeChatApi implements a_2 {

    private final Context context;
    private final String appId;

    WeChatApi(Context context, String appId) {
      this.context = context;
      this.appId = appId;
    }

    @Override
    public boolean a(String appId) {
      return this.appId.equals(appId);
    }

    @Override
    public int a() {
      return PAY_SUPPORTED_API;
    }

    /** Hands a payment answer meant for this app id to handler. */
    @Override
    public boolean a(Intent intent, b handler) {
      if (intent == null || intent.getIntExtra("command", 0) != 5
          || !appId.equals(intent.getStringExtra("appId"))) {
        return false;
      }
      PayAnswer answer = new PayAnswer();
      answer.a = intent.getIntExtra("errCode", -1);
      handler.a(answer);
      return true;
    }

    @Override
    public boolean a(com.tencent.a.b.d.a_2 req) {
      if (!req.b()) {
        return false;
      }
      final Intent intent = new Intent();
      Bundle bundle = new Bundle();
      req.a(bundle);
      intent.putExtras(bundle);
      intent.putExtra("appId", appId);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      if (req.a() == 5) {
        if (!appId.equals(((com.tencent.a.b.f.a_2) req).c)) {
          return false;
        }
        intent.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXPayEntryActivity");
        intent.putExtra("errCode", takePayAnswer());
      } else {
        intent.setAction(Intent.ACTION_SEND).setPackage("com.tencent.mm");
      }
      new Handler(Looper.getMainLooper()).post(new Runnable() {
        @Override
        public void run() {
          try {
            context.startActivity(intent);
          } catch (ActivityNotFoundException e) {
            com.tencent.a.b.b.a_2.a("WeChat", "no WeChat to send to: " + e);
          }
        }
      });
      return true;
    }
  }

  private static class PayAnswer extends com.tencent.a.b.d.b {

    @Override
    public int a() {
      return 5;
    }
  }
}
