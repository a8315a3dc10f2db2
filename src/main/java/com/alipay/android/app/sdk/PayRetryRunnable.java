/*
 * When run, this builds a dialog titled MsgRes.msgTitle whose message is the constructor's second
 * argument, stored as url. Its negative button goes to RetryCancelListener with the boolean flag,
 * and its positive button goes to RetryClickListener, which calls WapPayController.retryPay.
 */
package com.alipay.android.app.sdk;

import com.alipay.android.app.widget.AlertBuilder;

final class PayRetryRunnable implements Runnable {
  final WapPayController owner;
  private final boolean finishOnSuccess;
  private final String url;

  PayRetryRunnable(WapPayController controller, String message, boolean launch) {
    this.owner = controller;
    this.url = message;
    this.finishOnSuccess = launch;
  }

  @Override
  public final void run() {
    AlertBuilder builder = new AlertBuilder(this.owner.activity);
    builder.setTitle(MsgRes.msgTitle);
    builder.setMessage(this.url);
    builder.setNegativeButton(MsgRes.negativeBtn, new RetryCancelListener(this, finishOnSuccess));
    builder.setPositiveButton(MsgRes.positiveBtn, new RetryClickListener(this));
    builder.create();
  }
}
