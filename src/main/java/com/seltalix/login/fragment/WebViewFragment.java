/*
 * Shows a web page whose address comes from the fragment arguments.
 */
package com.seltalix.login.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.webkit.WebView;

import com.seltalix.login.ViewIds2;

public class WebViewFragment extends Fragment
{
  private ActionBarActivity activity;
  private String link;
  WebView webView;

  void loadPage()
  {
    this.activity = ((ActionBarActivity)getActivity());
    Bundle localBundle = getArguments();
    // The bankpan link takes priority. The signup link is used only when the bankpan link is
    // missing or empty, and when both are absent an empty string is loaded.
    this.link = localBundle.getString("link_bankpan", "");
    if (TextUtils.isEmpty(this.link))
    {
      this.link = localBundle.getString("link_signup", "");
    }
    this.activity.getSupportActionBar().setTitle(ViewIds2.webTitle);
    this.webView.loadUrl(this.link);
    // The client is set after loadUrl is called, and ErrorPageClient receives this fragment.
    this.webView.setWebViewClient(new ErrorPageClient(this));
  }
}
