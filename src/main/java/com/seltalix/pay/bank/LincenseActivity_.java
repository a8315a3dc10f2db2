/*
 * Binds LincenseActivity's WebView through the AndroidAnnotations notifier. onCreate registers
 * this activity with its own notifier and sets the license layout. That setContentView call
 * triggers onViewChanged, which finds the WebView and calls loadLicense.
 */
package com.seltalix.pay.bank;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LincenseActivity_
extends LincenseActivity
implements HasViews, OnViewChangedListener
{

    // the support library declares findViewById generic; HasViews needs the plain form
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    /**
     * Made the current notifier during super.onCreate, so this activity's registration is kept
     * here.
     */
    private final OnViewChangedNotifier holder = new OnViewChangedNotifier();

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.holder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.holder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.holder.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Bound before loadLicense runs, since that method loads the URL into this view.
        webView = ((WebView) hasViews.findViewById(com.seltalix.login.ViewIds.licenseWebView));
        loadLicense();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored right after super.onCreate, leaving the shared
        // notifier as it was.
        OnViewChangedNotifier previousViewIdHolder = OnViewChangedNotifier.replaceNotifier(this.holder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewIdHolder);
        setContentView(com.seltalix.login.LayoutIds.activityLicense);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5, the first back key press goes to onBackPressed and is still passed to
        // super.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

}
