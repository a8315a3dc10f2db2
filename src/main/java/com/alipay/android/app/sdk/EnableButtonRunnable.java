/*
 * When run, this re-enables the activity's reload button if it is disabled, then calls
 * WapPayActivity.refreshPage on the same activity.
 */
package com.alipay.android.app.sdk;

final class EnableButtonRunnable implements Runnable {
  final WapPayActivity activity;

  EnableButtonRunnable(WapPayActivity payActivity) {
    this.activity = payActivity;
  }

  @Override
  public final void run() {
    if (!this.activity.reloadButton.isEnabled()) {
      this.activity.reloadButton.setEnabled(true);
    }
    WapPayActivity.refreshPage(this.activity);
  }
}
