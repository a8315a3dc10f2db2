/*
 * Each call to pay builds a fresh WapPayController on the stored activity, then blocks and returns
 * the result string that controller waits for.
 */
package com.alipay.android.app.sdk;

import android.app.Activity;
import android.os.Handler;

/**
 * The merchant's entry: pay(orderInfo) blocks until the pay ends, so it must run off the UI thread,
 * and returns resultStatus={..};memo={..};result={..}.
 */
public final class AliPay {
  private final Activity activity;
  private final Handler handler;

  public AliPay(Activity activity, Handler handler) {
    this.activity = activity;
    this.handler = handler;
  }

  /**
   * A new controller per call means no controller fields carry over from one pay to the next.
   */
  public String pay(String orderInfo) {
    return new WapPayController(this.activity).pay(orderInfo);
  }
}
