/*
 * Shows an untitled screen whose WebView loads a fixed purchase page, with JavaScript enabled and
 * allowed to open windows on its own. The layout is scaled by ViewUtils before the WebView is
 * looked up and set up.
 */
package com.galdevik.tvmarket.control.home.activity;

import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;

import com.galdevik.tvmarket.ResourceIds;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.app.BaseApplication;
import com.galdevik.tvmarket.control.common.BaseActivity;
import com.galdevik.tvmarket.util.ViewUtils;

public class JoyPadBuyActivity extends BaseActivity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ResourceIds.activity_joypad_buy);
        ViewUtils.adaptScreen(getWindow().getDecorView());
        webView = (WebView) findViewById(ViewIds.joypad_buy_webview);
        // The WebView renders in software and has a transparent background, so any area the page
        // leaves unpainted shows the window behind it.
        webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
        webView.setBackgroundColor(BaseApplication.getContext().getResources().getColor(android.R.color.transparent));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.loadUrl("https://buy.tvstore.example");
    }
}
