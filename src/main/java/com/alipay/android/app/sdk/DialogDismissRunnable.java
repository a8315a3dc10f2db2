/*
 * When run, this dismisses the alertDialog of the controller reached through the
 * PayFlowController, if one is set. It then sets dialogDismissed to true and unregisters that
 * controller's packageReceiver from its activity.
 */
package com.alipay.android.app.sdk;

final class DialogDismissRunnable implements Runnable {
  final PayFlowController owner;

  DialogDismissRunnable(PayFlowController flowController) {
    this.owner = flowController;
  }

  @Override
  public final void run() {
    if (this.owner.owner.alertDialog != null) {
      this.owner.owner.alertDialog.dismiss();
    }
    this.owner.owner.dialogDismissed = true;
    this.owner.owner.activity.unregisterReceiver(this.owner.owner.packageReceiver);
  }
}
