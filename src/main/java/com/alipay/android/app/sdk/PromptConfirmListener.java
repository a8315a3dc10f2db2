/*
 * Positive-button handler for the dialog WapChromeClient shows for a JavaScript prompt; clicking
 * it confirms the page's pending JsPromptResult.
 */
package com.alipay.android.app.sdk;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

final class PromptConfirmListener implements DialogInterface.OnClickListener {
  final WapChromeClient owner;
  private final JsPromptResult result;

  PromptConfirmListener(WapChromeClient client, JsPromptResult promptResult) {
    this.owner = client;
    this.result = promptResult;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    this.result.confirm();
  }
}
