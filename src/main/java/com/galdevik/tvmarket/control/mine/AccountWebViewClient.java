/*
 * WebView client for the account manager screen that calls the loaded page's androidResponse
 * JavaScript function each time a page finishes loading.
 */
package com.galdevik.tvmarket.control.mine;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class AccountWebViewClient extends WebViewClient {
	final MineAccountManagerActivity activity;

	AccountWebViewClient(MineAccountManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// The trailing void(0) makes the javascript: URL evaluate to undefined, so the WebView
		// keeps the current page instead of showing the call's result.
		view.loadUrl("javascript:androidResponse();void(0)");
	}
}
