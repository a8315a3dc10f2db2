/*
 * No WebViewClient callback is overridden, so pages load with the base class behaviour; owner is
 * stored but never read here.
 */
package com.seltalix.pay.bank;

import android.webkit.WebViewClient;

/**
 * The bank licence page's client: pages open in the same view. Keeps a reference to the owning activity.
 */
final class LicenseWebViewClient extends WebViewClient {
	
	   final LincenseActivity owner;
	   
	   LicenseWebViewClient(LincenseActivity lincenseActivity) {
	      super();
	      owner = lincenseActivity;
	   }
   
}
