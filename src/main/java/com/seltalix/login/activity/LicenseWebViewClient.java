/*
 * WebViewClient for LincenseActivity that only stores its owning activity and keeps every default
 * callback.
 */
package com.seltalix.login.activity;

import android.webkit.WebViewClient;

final class LicenseWebViewClient extends WebViewClient {
	
	   final LincenseActivity owner;
	   
	   LicenseWebViewClient(LincenseActivity lincenseActivity) {
	      super();
	      owner = lincenseActivity;
	   }
   
}
