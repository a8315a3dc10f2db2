/*
 * Serves the WebView's JavaScript alert, confirm and prompt calls with native AlertDialogs on the
 * activity. Each dialog is titled MsgRes.msgTitle and shows the page's message. Its positive and
 * negative buttons confirm or cancel the pending result through the small listener classes. Every
 * handler returns true, telling WebView the call is handled here, so the page's call stays pending
 * until a button or the cancel listener resolves it.
 */
package com.alipay.android.app.sdk;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class WapChromeClient extends WebChromeClient {
  final WapPayActivity activity;

  private WapChromeClient(WapPayActivity payActivity) {
    this.activity = payActivity;
  }

  // Package-level entry point to the private constructor.
  WapChromeClient(WapPayActivity payActivity, byte marker) {
    this(payActivity);
  }

  @Override
  public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
    new AlertDialog.Builder(this.activity).setTitle(MsgRes.msgTitle).setMessage(message).setPositiveButton(MsgRes.positiveBtn, new AlertConfirmListener(this, result)).setNegativeButton(MsgRes.negativeBtn, new CancelListener(this, result)).setOnCancelListener(cancelOnDismiss(result)).show();
    return true;
  }

  @Override
  public final boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
    new AlertDialog.Builder(this.activity).setTitle(MsgRes.msgTitle).setMessage(message).setPositiveButton(MsgRes.positiveBtn, new ConfirmOkListener(this, result)).setNegativeButton(MsgRes.negativeBtn, new ConfirmCancelListener(this, result)).setOnCancelListener(cancelOnDismiss(result)).show();
    return true;
  }

  @Override
  public final boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
    // The dialog shows only the message with no input field, so defaultValue is not displayed.
    new AlertDialog.Builder(this.activity).setTitle(MsgRes.msgTitle).setMessage(message).setPositiveButton(MsgRes.positiveBtn, new PromptConfirmListener(this, result)).setNegativeButton(MsgRes.negativeBtn, new PromptCancelListener(this, result)).setOnCancelListener(cancelOnDismiss(result)).show();
    return true;
  }

  /**
   * The back key or a tap outside cancels a dialog without pressing a button; this listener then
   * cancels the result so the page's call does not stay pending forever.
   */
  private static DialogInterface.OnCancelListener cancelOnDismiss(final JsResult result) {
    return new DialogInterface.OnCancelListener() {
      @Override
      public void onCancel(DialogInterface dialog) {
        result.cancel();
      }
    };
  }
}
