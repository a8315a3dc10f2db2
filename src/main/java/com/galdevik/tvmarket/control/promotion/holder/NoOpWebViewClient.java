/*
 * Gives a WebView a client whose page-started, page-finished and error callbacks do nothing. Every
 * other callback keeps the WebViewClient default.
 */
package com.galdevik.tvmarket.control.promotion.holder;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 空的web客户端
 */
final class NoOpWebViewClient extends WebViewClient {

    final WebViewHolder owner;

    NoOpWebViewClient(WebViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }

}
