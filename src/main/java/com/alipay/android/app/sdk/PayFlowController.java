/*
 * A registered receiver that ends the install wait. A package event for SAFEPAY_PACKAGE cancels
 * the pending timeout task and closes the waiting progress and the dialog. It then calls retryPay,
 * which pays through the app when it finds the app installed.
 */
package com.alipay.android.app.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Watches package installs while the installer runs: once the secure pay app is added, the
 * waiting ends and the pay goes on through the app.
 */
final class PayFlowController extends BroadcastReceiver {
  final WapPayController owner;

  PayFlowController(WapPayController controller) {
    this.owner = controller;
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    // Package broadcasts carry a package: URI whose scheme-specific part is the package name;
    // events for other packages and intents without data are ignored.
    if (intent.getData() == null
        || !WapPayController.SAFEPAY_PACKAGE.equals(intent.getData().getSchemeSpecificPart())) {
      return;
    }
    // The timeout is removed first, so PayDialogController cannot show its timeout prompt after
    // the pay has resumed.
    this.owner.handler.removeCallbacks(this.owner.timeoutTask);
    if (this.owner.waitingProgress != null) {
      this.owner.waitingProgress.dismissProgress();
    }
    new DialogDismissRunnable(this).run();
    WapPayController.retryPay(this.owner);
  }
}
