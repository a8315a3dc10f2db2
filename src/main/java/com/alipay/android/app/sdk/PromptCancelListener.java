/*
 * Negative-button handler for the dialog WapChromeClient shows for a JavaScript prompt; clicking
 * it cancels the page's pending JsPromptResult.
 */
package com.alipay.android.app.sdk;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

final class PromptCancelListener implements DialogInterface.OnClickListener {
  final WapChromeClient owner;
  private final JsPromptResult result;

  PromptCancelListener(WapChromeClient client, JsPromptResult promptResult) {
    this.owner = client;
    this.result = promptResult;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    this.result.cancel();
  }
}
