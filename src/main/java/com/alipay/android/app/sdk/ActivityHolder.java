/*
 * Holds one WapPayActivity reference, set once in the constructor.
 */
package com.alipay.android.app.sdk;

final class ActivityHolder {
  final WapPayActivity activity;

  ActivityHolder(WapPayActivity payActivity) {
    this.activity = payActivity;
  }
}
