/*
 * Stand-in for the Alipay secure pay app, a host that can't be had here: its pay call answers
 * that the order is not paid (the user left the app: 6001).
 */
package com.alipay.android.app;

import android.content.Context;

public final class AlipayApp {

  private AlipayApp() {
  }

  public static String pay(Context context, String orderInfo) {
    return "resultStatus={6001};memo={用户取消支付};result={}";
  }
}
