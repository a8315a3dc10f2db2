/*
 * Shows the third-party login QR page in a WebView and wires a JavaScript bridge back to the app.
 * setupWebView must run after webView is bound; WechatQrFragment calls it from onViewChanged. It
 * stores the activity, sets the zoom, loads the login page, installs H5WebViewClient and registers
 * JavaScriptUtils under "cpjs" with a WechatLoginCallback. onDestroy tears the WebView down using
 * the same interface name.
 */
package com.seltalix.login.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Build;
import android.util.DisplayMetrics;
import android.webkit.WebView;
import android.widget.ImageView;

import com.seltalix.login.fragment.utils.JavaScriptUtils;
import com.seltalix.login.fragment.utils.LoginCallback;

public class WechatLoginFragment extends Fragment {
    private static WechatLoginFragment instance;
    private LoginCallback jsCallback;
    private int screenHeight;
    private int screenWidth;

    Activity activity;

    ImageView qrImageView;
    WebView webView;

    /**
     * Returns instance when it is set, otherwise a new WechatQrFragment, the subclass that binds
     * the views and calls setupWebView.
     */
    public static WechatLoginFragment getInstance() {
        return instance == null ? new WechatQrFragment() : instance;
    }

    final void setupWebView() {
        this.activity = getActivity();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        this.screenWidth = dm.widthPixels;
        this.screenHeight = dm.heightPixels;
        // Only exact pixel matches count: 1920x1080 gets an initial scale of 120 percent and
        // 1280x720 gets 93 percent. Any other size, including those screens in portrait, keeps the
        // WebView default.
        if (this.screenWidth == 1920 && this.screenHeight == 1080) {
            this.webView.setInitialScale(120);
        } else if (this.screenWidth == 1280 && this.screenHeight == 720) {
            this.webView.setInitialScale(93);
        }
        // JavaScript is enabled before loadUrl, so scripts run on the first page load.
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setTextZoom(130);
        this.webView.loadUrl("https://open.weixin.qq.com/connect/qrconnect?appid=YOUR_WECHAT_APP_ID&redirect_uri=http://login-service.example/myuser/callback.do&response_type=code&scope=snsapi_login&state=3d6be0a4035d839573b04816624a415e#wechat_redirect");
        this.webView.setWebViewClient(new H5WebViewClient(this));
        this.jsCallback = new WechatLoginCallback(this);
        // The bridge name "cpjs" must match the one removed in onDestroy, or the interface stays
        // attached.
        this.webView.addJavascriptInterface(new JavaScriptUtils(this.activity, this.jsCallback), "cpjs");
    }

    @Override // android.app.Fragment
    public void onDestroy() {
        super.onDestroy();
        // webView is null if the view was never bound, and then teardown is skipped. freeMemory is
        // called only below API 19.
        if (this.webView != null) {
            this.webView.removeJavascriptInterface("cpjs");
            this.webView.removeAllViews();
            if (Build.VERSION.SDK_INT < 19) {
                this.webView.freeMemory();
            }
            this.webView.destroy();
        }
    }
}
