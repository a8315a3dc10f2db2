/*
 * Adds view binding to WaresSummaryFragment. The root view comes from the superclass or is
 * inflated from waresSummary, and after onViewCreated the price, icon, title and balance views are
 * bound and bindArguments fills them.
 */
package com.seltalix.pay.checkout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltalix.login.LayoutIds;
import com.seltalix.login.ViewIds;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TextFragment extends WaresSummaryFragment implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier viewsHelper = new OnViewChangedNotifier();

    private View rootView;

    /**
     * Lookups go through rootView, so they return null before onCreateView and after
     * onDestroyView.
     */
    @Override
    public final View findViewById(int id) {
        View view = rootView;
        return view == null ? null : view.findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        // All four views are assigned before bindArguments runs, and an id absent from the layout
        // leaves its field null.
        priceText = (TextView) finder.findViewById(ViewIds.priceText);
        iconView = (ImageView) finder.findViewById(ViewIds.iconImage);
        titleText = (TextView) finder.findViewById(ViewIds.titleText);
        balanceText = (TextView) finder.findViewById(ViewIds.balanceText);
        bindArguments();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The fragment's own notifier is swapped in only while the superclass onCreate runs, so
        // the listener registration lands on viewsHelper. The previous notifier is restored
        // afterwards.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(viewsHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(LayoutIds.waresSummary, container, false);
        }
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        // Clearing rootView before the superclass tears down the view makes later findViewById
        // calls return null.
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewsHelper.notifyViewChanged(this);
    }
}
