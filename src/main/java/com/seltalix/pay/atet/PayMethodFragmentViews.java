/*
 * Subclass that binds PayMethodFragment's view fields through the AndroidAnnotations notifier
 * pattern. onCreate registers this object with its own OnViewChangedNotifier. onCreateView
 * inflates the pay-method layout when the superclass returns no view. onViewCreated then fires the
 * notifier, and onViewChanged looks up each view, wires the two buttons and calls loadArguments.
 * onDestroyView clears the root view, so findViewById returns null between view lifecycles.
 */
package com.seltalix.pay.atet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltalix.login.LayoutIds;
import com.seltalix.login.ViewIds;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PayMethodFragmentViews extends PayMethodFragment implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier holder = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public final View findViewById(int id) {
        return this.rootView == null ? null : this.rootView.findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews source) {
        this.balanceView = (TextView) source.findViewById(ViewIds.balanceText);
        this.payButton = (Button) source.findViewById(ViewIds.payButton);
        this.accountView = (TextView) source.findViewById(ViewIds.accountText);
        this.rechargeButton = (Button) source.findViewById(ViewIds.rechargeButton);
        this.couponView = (TextView) source.findViewById(ViewIds.couponText);
        this.iconView = (ImageView) source.findViewById(ViewIds.iconImage);
        // The null checks let a layout that lacks either button still load.
        if (this.payButton != null) {
            this.payButton.setOnClickListener(new BackClickListener(this));
        }
        if (this.rechargeButton != null) {
            this.rechargeButton.setOnClickListener(new RechargeClickListener(this));
        }
        // Called last because loadArguments writes to the fields assigned just above.
        loadArguments();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The global notifier is swapped for this instance's holder so that the registration on
        // the next line lands in holder. The previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.holder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            this.rootView = inflater.inflate(LayoutIds.payMethodFragment, container, false);
        }
        return this.rootView;
    }

    @Override
    public final void onDestroyView() {
        this.rootView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.holder.notifyViewChanged(this);
    }
}
