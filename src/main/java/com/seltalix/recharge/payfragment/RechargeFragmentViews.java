/*
 * Concrete fragment that supplies the layout and view binding for RechargeFragment. onCreate
 * registers this object with its own OnViewChangedNotifier. onViewCreated fires that notifier,
 * which calls onViewChanged to look up both rows and both buttons, attach click handlers and run
 * setup. findViewById searches only the stored content view.
 */
package com.seltalix.recharge.payfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltalix.login.LayoutIds;
import com.seltalix.login.ViewIds;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RechargeFragmentViews extends RechargeFragment implements HasViews, OnViewChangedListener {
    private View contentView;
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public final View findViewById(int i) {
        // No view is held before onCreateView or after onDestroyView, so lookups in those periods
        // return null.
        return this.contentView == null ? null : this.contentView.findViewById(i);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        this.unicomLayout = (LinearLayout) finder.findViewById(ViewIds.viewId2131362171);
        this.tvPayLayout = (LinearLayout) finder.findViewById(ViewIds.viewId2131362169);
        this.secondPayButton = (TextView) finder.findViewById(ViewIds.viewId2131362149);
        this.payTypeButton = (TextView) finder.findViewById(ViewIds.viewId2131362170);
        // Each button gets its click handler only if the layout contains it.
        if (this.payTypeButton != null) {
            this.payTypeButton.setOnClickListener(new PayFragmentSecondClickListener(this));
        }
        if (this.secondPayButton != null) {
            this.secondPayButton.setOnClickListener(new PayFragmentFirstClickListener(this));
        }
        // setup runs last because it reads the views assigned just above.
        setup();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Register for view binding while this fragment's notifier is current
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        super.onCreate(savedInstanceState);
        // Putting the previous notifier back limits the swap to this call, so later registrations
        // do not go into this fragment's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.contentView = super.onCreateView(layoutInflater, viewGroup, bundle);
        // When the superclass returns no view, layoutId20 is inflated with attachToRoot false,
        // leaving the fragment manager to add it to the container.
        if (this.contentView == null) {
            this.contentView = layoutInflater.inflate(LayoutIds.layoutId20, viewGroup, false);
        }
        return this.contentView;
    }

    @Override
    public final void onDestroyView() {
        // contentView is cleared first, so findViewById stops returning views from the destroyed
        // hierarchy.
        this.contentView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after the superclass call, with contentView already set, so onViewChanged and
        // setup can find the views.
        this.viewChangedNotifier_.notifyViewChanged((HasViews) this);
    }
}
