/*
 * Shows the WAP pay page in a WebView with JavaScript enabled. Each page start shows the progress
 * bar, disables reload and, when timeout is positive, schedules loadTimeout; each page finish
 * cancels it and restores the controls. Back and close both finish the activity. If no result has
 * been set by then, onDestroy writes a cancel under WapPayController.lock, which wakes the waiting
 * pay().
 */
package com.alipay.android.app.sdk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

/**
 * Pays on the WAP page (extras "url" and "timeout"). A page still loading after timeout is
 * stopped and the reload button enabled again. Leaving the page without a result cancels the pay.
 */
public class WapPayActivity extends Activity {
  /**
   * Package-private so that refreshPage can stop its load.
   */
  WebView controller;
  Button reloadButton;
  private View progressBar;
  private final Handler handler = new Handler();
  /**
   * Posted at each page start and removed on page finish and on destroy, so a page that ends in
   * time is never stopped.
   */
  private EnableButtonRunnable loadTimeout;
  /**
   * In milliseconds; it is 0 when the extra is missing, which turns the load timeout off.
   */
  private int timeout;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(StyleIds.styleTheme);
    Bundle extras = getIntent().getExtras();
    // Missing extras give a null url, and then no page is loaded.
    String url = extras == null ? null : extras.getString("url");
    this.timeout = extras == null ? 0 : extras.getInt("timeout");
    this.controller = (WebView) findViewById(ViewIds.webView);
    this.reloadButton = (Button) findViewById(ViewIds.reloadButton);
    this.progressBar = findViewById(ViewIds.progressBar);
    ((TextView) findViewById(ViewIds.titleText)).setText(MsgRes.msgTitle);
    this.loadTimeout = new EnableButtonRunnable(this);
    this.controller.getSettings().setJavaScriptEnabled(true);
    this.controller.setWebChromeClient(new WapChromeClient(this, (byte) 0));
    this.controller.setWebViewClient(new WebViewClient() {
      @Override
      public void onPageStarted(WebView view, String pageUrl, Bitmap favicon) {
        progressBar.setVisibility(View.VISIBLE);
        reloadButton.setEnabled(false);
        // A timeout of zero or less never schedules the stop.
        if (timeout > 0) {
          handler.postDelayed(loadTimeout, timeout);
        }
      }

      @Override
      public void onPageFinished(WebView view, String pageUrl) {
        // removeCallbacks removes every pending post of loadTimeout, including posts left by
        // earlier page starts.
        handler.removeCallbacks(loadTimeout);
        progressBar.setVisibility(View.GONE);
        reloadButton.setEnabled(true);
      }
    });
    this.reloadButton.setOnClickListener(new ReloadClickListener(this));
    // Back and close share one listener; finishing leads to onDestroy, where a missing result
    // becomes a cancel.
    View.OnClickListener leave = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    };
    findViewById(ViewIds.backButton).setOnClickListener(leave);
    findViewById(ViewIds.closeButton).setOnClickListener(leave);
    if (url != null) {
      this.controller.loadUrl(url);
    }
  }

  /**
   * Stops a page that took too long.
   */
  static void refreshPage(WapPayActivity activity) {
    activity.controller.stopLoading();
    activity.progressBar.setVisibility(View.GONE);
  }

  @Override
  protected void onDestroy() {
    // Removed first so that a pending timeout cannot reach the views of a destroyed activity.
    this.handler.removeCallbacks(this.loadTimeout);
    synchronized (WapPayController.lock) {
      // Only a missing result is replaced; a result that is already set is kept, and no second
      // notify is sent.
      if (PayResultHolder.getResult() == null) {
        PayResultInfo info = PayResultInfo.fromStatus(6001);
        PayResultHolder.setResult(PayResultHolder.formatResult(info.getStatus(), info.getMemo(), ""));
        WapPayController.lock.notify();
      }
    }
    super.onDestroy();
  }
}
