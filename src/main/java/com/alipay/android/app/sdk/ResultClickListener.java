/*
 * Dialog button handler that ends the payment as status 6001. It formats the result with an empty
 * result field, stores it in PayResultHolder, and notifies one thread waiting on
 * WapPayController.lock.
 */
package com.alipay.android.app.sdk;

import android.content.DialogInterface;

final class ResultClickListener implements DialogInterface.OnClickListener {
  final PayDialogController owner;

  ResultClickListener(PayDialogController dialogController) {
    this.owner = dialogController;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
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
