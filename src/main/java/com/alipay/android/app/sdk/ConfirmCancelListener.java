/*
 * Negative-button handler for the dialog WapChromeClient shows for a JavaScript confirm;
 * cancelling the JsResult makes the page's confirm() call return false.
 */
package com.alipay.android.app.sdk;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class ConfirmCancelListener implements DialogInterface.OnClickListener {
  final WapChromeClient owner;
  private final JsResult result;

  ConfirmCancelListener(WapChromeClient client, JsResult jsResult) {
    this.owner = client;
    this.result = jsResult;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    this.result.cancel();
  }
}
