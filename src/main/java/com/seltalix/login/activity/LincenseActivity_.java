/*
 * Subclass that binds the WebView and starts loading it. onCreate sets the fullscreen window flag
 * and, after super.onCreate, sets the layout. Every setContentView overload then notifies
 * viewChangeNotifier, which calls onViewChanged to look up webView and run initWebView.
 */
package com.seltalix.login.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.seltalix.login.ViewIds;
import com.seltalix.login.LayoutIds;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LincenseActivity_
        extends LincenseActivity
        implements HasViews, OnViewChangedListener {

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    private final OnViewChangedNotifier viewChangeNotifier = new OnViewChangedNotifier();

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // initWebView dereferences webView, so this lookup must come first.
        webView = (WebView) hasViews.findViewById(ViewIds.viewId2131362096);
        initWebView();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Swapping in this activity's notifier around super.onCreate makes the static listener
        // registration land on it, and the previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangeNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN, set before super.onCreate and before
        // the content view exists.
        getWindow().setFlags(1024, 1024);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(LayoutIds.layoutId39);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangeNotifier.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        viewChangeNotifier.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangeNotifier.notifyViewChanged(this);
    }

}
