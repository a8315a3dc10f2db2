/*
 * Negative-button handler of the dialog PayLaunchRunnable builds. With launchActivity true, it
 * opens WapPayActivity and passes the controller's url and timeout as extras under the keys "url"
 * and "timeout". With it false, it stores a status-6001 result in PayResultHolder and notifies one
 * thread waiting on WapPayController.lock.
 */
package com.alipay.android.app.sdk;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

final class PayDialogClickListener implements DialogInterface.OnClickListener {
  final PayLaunchRunnable owner;
  private final boolean launchActivity;

  PayDialogClickListener(PayLaunchRunnable launchRunnable, boolean launch) {
    this.owner = launchRunnable;
    this.launchActivity = launch;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // The flag is the finishOnSuccess value PayLaunchRunnable passes in when it builds this
    // listener.
    if (this.launchActivity) {
      Intent intent = new Intent(this.owner.owner.activity, WapPayActivity.class);
      Bundle bundle = new Bundle();
      bundle.putString("url", this.owner.owner.url);
      bundle.putInt("timeout", this.owner.owner.timeout);
      intent.putExtras(bundle);
      this.owner.owner.activity.startActivity(intent);
    } else {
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
}
