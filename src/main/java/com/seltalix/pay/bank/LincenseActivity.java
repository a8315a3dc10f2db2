/*
 * Shows an agreement page in a WebView. The URL comes from the link_bankpan extra or, when that
 * extra is empty or missing, from link_signup.
 */
package com.seltalix.pay.bank;

import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.webkit.WebView;

import com.seltalix.common.activity.BaseActivity;

public class LincenseActivity
    extends BaseActivity
{

    private String linkUrl;
    WebView webView;

    /**
     * Runs from the subclass's onViewChanged, after webView has been bound.
     */
    final void loadLicense() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(com.seltalix.login.ViewIds2.licenseTitle);
        actionBar.setDisplayHomeAsUpEnabled(true);
        Intent intent = getIntent();
        linkUrl = intent.getStringExtra("link_bankpan");

        if (TextUtils.isEmpty(linkUrl)) {
            linkUrl = intent.getStringExtra("link_signup");
        }
        webView.loadUrl(linkUrl);
        webView.setWebViewClient(new LicenseWebViewClient(this));
    }
}
