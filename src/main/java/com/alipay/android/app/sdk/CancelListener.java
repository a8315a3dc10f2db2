/*
 * Negative-button handler for the dialog WapChromeClient shows for a JavaScript alert; clicking it
 * resolves the page's pending JsResult as cancelled.
 */
package com.alipay.android.app.sdk;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class CancelListener implements DialogInterface.OnClickListener {
  final WapChromeClient owner;
  private final JsResult result;

  CancelListener(WapChromeClient client, JsResult jsResult) {
    this.owner = client;
    this.result = jsResult;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    this.result.cancel();
  }
}
