/*
 * WebViewClient that keeps its WebViewFragment and overrides no callbacks, so it behaves like the
 * default client.
 */
package com.seltalix.login.fragment;

import android.webkit.WebViewClient;

final class ErrorPageClient extends WebViewClient {
    final WebViewFragment fragment;

    ErrorPageClient(WebViewFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
