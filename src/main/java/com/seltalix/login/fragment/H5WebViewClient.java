/*
 * Web client for the WeChat login page: when a page finishes loading it calls the page's
 * androidResponse JavaScript function, and on a load error it hides the WebView and shows the
 * fragment's QR image view instead.
 */
package com.seltalix.login.fragment;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class H5WebViewClient extends WebViewClient {
    final WechatLoginFragment fragment;

    H5WebViewClient(WechatLoginFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The trailing void(0) keeps the javascript: URL from replacing the page with the call's
        // return value.
        view.loadUrl("javascript:androidResponse();void(0)");
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description,
                                      String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        view.setVisibility(View.GONE);
        fragment.qrImageView.setVisibility(View.VISIBLE);
    }
}
