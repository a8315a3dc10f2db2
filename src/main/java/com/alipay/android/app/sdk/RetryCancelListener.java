/*
 * Handles a click on the retry prompt, reaching the WapPayController through PayRetryRunnable's
 * owner field and reading its url and timeout. It either opens WapPayActivity on the page, or
 * writes the cancel result under WapPayController.lock and wakes the pay() waiting there.
 */
package com.alipay.android.app.sdk;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

/**
 * Negative button of the retry prompt: pay on the WAP page when there is one, else the pay is
 * cancelled (6001).
 */
final class RetryCancelListener implements DialogInterface.OnClickListener {
  final PayRetryRunnable owner;
  private final boolean launchActivity;

  RetryCancelListener(PayRetryRunnable retryRunnable, boolean launch) {
    this.owner = retryRunnable;
    this.launchActivity = launch;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    if (this.launchActivity) {
      Intent intent = new Intent(this.owner.owner.activity, WapPayActivity.class);
      Bundle bundle = new Bundle();
      bundle.putString("url", this.owner.owner.url);
      // The page stops any load that runs longer than this many milliseconds; WapPayController
      // starts it at 60000.
      bundle.putInt("timeout", this.owner.owner.timeout);
      intent.putExtras(bundle);
      // No result is written on this branch; WapPayActivity writes a cancel when it is destroyed
      // without one, and that also ends the wait.
      this.owner.owner.activity.startActivity(intent);
    } else {
      // Writing the result and notifying while holding the lock lets the wait loop in pay() see a
      // non-null result and return; without the notify it would keep waiting.
      synchronized (WapPayController.lock) {
        PayResultInfo info = PayResultInfo.fromStatus(6001);
        PayResultHolder.setResult(PayResultHolder.formatResult(info.getStatus(), info.getMemo(), ""));
        WapPayController.lock.notify();
      }
    }
  }
}
