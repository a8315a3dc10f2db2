/*
 * Runs as the timeout task of the install wait. WapPayController.watchPackageInstall posts it
 * after a delay of timeout, and PayFlowController removes it if the package arrives first. When it
 * runs, it closes the waiting progress, stops listening for installs and shows a prompt with two
 * buttons.
 */
package com.alipay.android.app.sdk;

import com.alipay.android.app.widget.AlertBuilder;

/**
 * Runs when the install hasn't ended within the timeout: stops waiting and asks whether to try
 * the pay again or give up.
 */
final class PayDialogController implements Runnable {
  final WapPayController owner;

  PayDialogController(WapPayController controller) {
    this.owner = controller;
  }

  @Override
  public final void run() {
    if (this.owner.waitingProgress != null) {
      this.owner.waitingProgress.dismissProgress();
    }
    // Once the wait has timed out, a late install no longer reaches PayFlowController.
    this.owner.activity.unregisterReceiver(this.owner.packageReceiver);
    AlertBuilder builder = new AlertBuilder(this.owner.activity);
    builder.setTitle(MsgRes.msgTitle);
    builder.setMessage(MsgRes.msgInstallTimeout);
    builder.setNegativeButton(MsgRes.negativeBtn, new ResultClickListener(this));
    builder.setPositiveButton(MsgRes.positiveBtn, new ReloadRetryListener(this));
    builder.create();
  }
}
