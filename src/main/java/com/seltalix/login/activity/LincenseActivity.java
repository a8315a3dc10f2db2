/*
 * Loads the URL from the launching Intent's "link_signup" extra into a WebView, and initWebView
 * needs webView bound first, which LincenseActivity_ does before calling it.
 */
package com.seltalix.login.activity;

import android.webkit.WebView;

import com.seltalix.common.activity.BasActivity;

public class LincenseActivity extends BasActivity{
	WebView webView;
	/**
	 * 通过 Intent 传入的协议网址
	 */
	private String linkUrl;
	
	
	final void initWebView(){
		
		linkUrl = getIntent().getStringExtra("link_signup");
		webView.loadUrl(linkUrl);
		webView.setWebViewClient(new LicenseWebViewClient(this));
	}
	
	
	
}
