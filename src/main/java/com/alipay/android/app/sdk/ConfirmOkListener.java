/*
 * Positive-button handler for the dialog WapChromeClient shows for a JavaScript confirm;
 * confirming the JsResult makes the page's confirm() call return true.
 */
package com.alipay.android.app.sdk;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class ConfirmOkListener implements DialogInterface.OnClickListener {
  final WapChromeClient owner;
  private final JsResult result;

  ConfirmOkListener(WapChromeClient client, JsResult jsResult) {
    this.owner = client;
    this.result = jsResult;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    this.result.confirm();
  }
}
