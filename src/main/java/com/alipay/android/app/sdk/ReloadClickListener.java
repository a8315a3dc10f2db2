/*
 * View click handler that calls reload() on the activity's controller.
 */
package com.alipay.android.app.sdk;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {
  final WapPayActivity activity;

  ReloadClickListener(WapPayActivity payActivity) {
    this.activity = payActivity;
  }

  @Override
  public final void onClick(View view) {
    this.activity.controller.reload();
  }
}
