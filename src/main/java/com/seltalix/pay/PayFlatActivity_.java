/*
 * Binds the pay screen's layout and header views, then starts the payment flow. onCreate swaps in
 * this instance's view-change notifier while the base class is created, registers this object as
 * its listener, and restores the previous notifier afterwards. Each setContentView variant then
 * tells the notifier that the views changed. onViewChanged looks up the message and icon views
 * before calling initFromIntent, so the header fields are set before any request callback can use
 * them.
 */
package com.seltalix.pay;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltalix.login.LayoutIds;
import com.seltalix.login.ViewIds;

public final class PayFlatActivity_
    extends com.seltalix.pay.PayFlatActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    // the support library declares findViewById generic; HasViews needs the plain form
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Android requires the no-title feature to be requested before any content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(LayoutIds.activityPayFlat);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        messageView = ((TextView) hasViews.findViewById(ViewIds.userInfoText));
        iconView = ((ImageView) hasViews.findViewById(ViewIds.userIconImage));
        initFromIntent();
    }

}
