/*
 * Dialog button handler that passes the WapPayController reached through its PayDialogController
 * to WapPayController.retryPay.
 */
package com.alipay.android.app.sdk;

import android.content.DialogInterface;

final class ReloadRetryListener implements DialogInterface.OnClickListener {
  final PayDialogController owner;

  ReloadRetryListener(PayDialogController dialogController) {
    this.owner = dialogController;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    String pendingUrl = this.owner.owner.payUrl;
    WapPayController.retryPay(this.owner.owner);
  }
}
