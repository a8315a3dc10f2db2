/*
 * Positive-button handler of the dialog PayRetryRunnable builds; it passes the owning
 * WapPayController to WapPayController.retryPay.
 */
package com.alipay.android.app.sdk;

import android.content.DialogInterface;

final class RetryClickListener implements DialogInterface.OnClickListener {
  final PayRetryRunnable owner;

  RetryClickListener(PayRetryRunnable retryRunnable) {
    this.owner = retryRunnable;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    String pendingUrl = this.owner.owner.payUrl;
    WapPayController.retryPay(this.owner.owner);
  }
}
