/*
 * A listener that only dismisses its dialog, held by an ApkInstallRunnable; it changes no pay
 * state, so the install wait and its timeout go on.
 */
package com.alipay.android.app.sdk;

import android.content.DialogInterface;

final class ScrollSettings implements DialogInterface.OnClickListener {
  final ApkInstallRunnable owner;

  ScrollSettings(ApkInstallRunnable installRunnable) {
    this.owner = installRunnable;
  }

  /**
   * OK on the install notice only closes it; the pay goes on waiting for the installed app.
   */
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
