/*
 * AndroidAnnotations-style subclass that binds views into HistoryActivity. onCreate installs its
 * own OnViewChangedNotifier around super.onCreate so this activity registers as a listener, then
 * restores the previous notifier and sets the layout. Each setContentView variant then notifies,
 * and onViewChanged binds emptyView and orderList and calls loadHistory. Because of this order,
 * loadHistory runs only after the views are looked up.
 */
package com.seltalix.login.history;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.seltalix.login.LayoutIds;
import com.seltalix.login.ViewIds;

public final class HistoryActivity_

        extends HistoryActivity

        implements org.androidannotations.api.view.HasViews,

                   org.androidannotations.api.view.OnViewChangedListener {

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    private final org.androidannotations.api.view.OnViewChangedNotifier viewNotifier = new org.androidannotations.api.view.OnViewChangedNotifier();

        @Override
    public final void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        emptyView = ((TextView) hasViews.findViewById(ViewIds.viewId2131362219));
        orderList = ((ListView) hasViews.findViewById(ViewIds.viewId2131362220));
        loadHistory();
    }

        @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Replacing the notifier first makes the registration on the next line attach to
        // viewNotifier rather than to the notifier that was current; the old one is put back once
        // super.onCreate returns.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewNotifier);
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(((org.androidannotations.api.view.OnViewChangedListener) this));
        super.onCreate(savedInstanceState);


        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(LayoutIds.layoutId30);
    }


        @Override
    public final boolean onKeyDown(
            int keyCode,
            KeyEvent event) {
        // Below SDK 5, a first back-key press is routed to onBackPressed by hand; the event is
        // still passed on to the superclass.
        if (org.androidannotations.api.SdkVersionHelper.getSdkInt() < 5) {
            if (((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0))) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the superclass call lets findViewById in onViewChanged see the new
        // content. Each later setContentView call binds the views and runs loadHistory again.
        viewNotifier.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        viewNotifier.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
    }

}
