/*
 * Cancel handler that abandons a pending payment. It dismisses the given progress, shows the
 * controller's default progress, and unregisters the package receiver. It then stores a
 * status-6001 result and wakes one thread waiting on WapPayController.lock.
 */
package com.alipay.android.app.sdk;

import android.content.DialogInterface;
import com.alipay.android.app.widget.ProgressController;

final class PayCancelListener implements DialogInterface.OnCancelListener {
  final WapPayController owner;
  private final ProgressController task;

  PayCancelListener(WapPayController controller, ProgressController progress) {
    this.owner = controller;
    this.task = progress;
  }

  @Override
  public final void onCancel(DialogInterface dialog) {
    this.task.dismissProgress();
    this.owner.progressController.showDefaultProgress();
    this.owner.activity.unregisterReceiver(this.owner.packageReceiver);
    // Removing the pending timeoutTask keeps it from firing on the handler after the payment was
    // already cancelled here.
    this.owner.handler.removeCallbacks(this.owner.timeoutTask);
    synchronized (WapPayController.lock) {
      PayResultInfo info = PayResultInfo.fromStatus(6001);
      PayResultHolder.setResult(PayResultHolder.formatResult(info.getStatus(), info.getMemo(), ""));
      try {
        WapPayController.lock.notify();
      } catch (Exception e) {
      }
    }
  }
}
