/*
 * When run, this builds a dialog titled MsgRes.msgTitle whose message is the constructor's second
 * argument, kept in the url field. Its negative button goes to PayDialogClickListener with the
 * boolean flag, and its positive button goes to PackageReceiverRegistrar.
 */
package com.alipay.android.app.sdk;

import com.alipay.android.app.widget.AlertBuilder;

final class PayLaunchRunnable implements Runnable {
  final WapPayController owner;
  private final boolean finishOnSuccess;
  private final String url;

  PayLaunchRunnable(WapPayController controller, String message, boolean launch) {
    this.owner = controller;
    this.url = message;
    this.finishOnSuccess = launch;
  }

  @Override
  public final void run() {
    AlertBuilder builder = new AlertBuilder(this.owner.activity);
    builder.setTitle(MsgRes.msgTitle);
    builder.setMessage(this.url);
    builder.setNegativeButton(MsgRes.negativeBtn, new PayDialogClickListener(this, finishOnSuccess));
    builder.setPositiveButton(MsgRes.positiveBtn, new PackageReceiverRegistrar(this));
    builder.create();
  }
}
