/*
 * Binds BindPayActivity to its layout and runs it fullscreen. onCreate makes its own notifier
 * current while the base onCreate runs, then inflates the layout; each setContentView variant
 * tells the notifier, which calls onViewChanged. onViewChanged looks up the card list and wires
 * the add-card, pay and bind buttons to listeners built with this activity. It calls initData
 * last, after the list view has been looked up.
 */
package com.seltalix.pay.bank;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;

import com.seltalix.login.LayoutIds;
import com.seltalix.login.ViewIds;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BindPayActivity_ extends BindPayActivity implements HasViews,
        OnViewChangedListener {

    // the support library declares findViewById generic; HasViews needs the plain form
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // This activity joins whichever notifier is current, so viewNotifier is made current first
        // and the previous one restored after the base onCreate.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The fullscreen flag is set before the base onCreate and before any layout is inflated.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating after the restore still reaches onViewChanged through the direct notify in
        // setContentView.
        setContentView(LayoutIds.activityBindPay);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every content change reruns onViewChanged, which rebinds listeners and calls initData
        // again.
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // Cast without a null check; initData uses it directly.
        cardListView = (ListView) hasViews.findViewById(ViewIds.bindPayCardList);
        {
            View view = hasViews.findViewById(ViewIds.bindPayAddCardButton);
            // A button missing from the layout gets no listener.
            if (view != null) {
                view.setOnClickListener(new AddCardClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(ViewIds.bindPayPayButton);
            if (view != null) {
                view.setOnClickListener(new PayClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(ViewIds.bindPayBindButton);
            if (view != null) {
                view.setOnClickListener(new BindClickListener(this));
            }
        }
        initData();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 onBackPressed is not called by the platform, so the first back press
        // calls it here; the key still reaches the base class.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }
}
