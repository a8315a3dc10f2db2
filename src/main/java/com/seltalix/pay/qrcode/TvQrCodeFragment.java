package com.seltalix.pay.qrcode;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltalix.common.widget.recyclingimageview.RecyclingImageView;
import com.romainpiel.shimmer.ShimmerTextView;
import com.seltalix.login.LayoutIds;
import com.seltalix.login.ViewIds;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * View-binding subclass: binds widgets and click listeners once the root view exists, then calls
 * initView().
 */
public final class TvQrCodeFragment extends QrCodeFragment
        implements HasViews, OnViewChangedListener {

    private View rootView;
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    /**
     * Returns null before onCreateView or after onDestroyView, so every bound field can be null
     * and the listener wiring checks for it.
     */
    @Override
    public final View findViewById(int i) {
        if (rootView == null) {
            return null;
        } else {
            return rootView.findViewById(i);
        }
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // Any id missing from the layout leaves its field null; later code that touches these
        // fields assumes the layout has them.
        secondButton = (Button) hasViews.findViewById(ViewIds.secondButton);
        logoView = (ImageView) hasViews.findViewById(ViewIds.logoImage);
        firstButton = (Button) hasViews.findViewById(ViewIds.firstButton);
        qrCodeImage = (RecyclingImageView) hasViews.findViewById(ViewIds.qrCodeImage);
        orderNoText = (TextView) hasViews.findViewById(ViewIds.hintText);
        thirdButton = (Button) hasViews.findViewById(ViewIds.thirdButton);
        payMethodLabel = (TextView) hasViews.findViewById(ViewIds.subtitleText);
        typeNameText = (TextView) hasViews.findViewById(ViewIds.amountText);
        shimmerText = (ShimmerTextView) hasViews.findViewById(ViewIds.shimmerText);
        if (thirdButton != null) {
            thirdButton.setOnClickListener(new ReloadClickListener(this));
        }

        if (secondButton != null) {
            secondButton.setOnClickListener(new RefreshClickListener(this));
        }

        if (firstButton != null) {
            firstButton.setOnClickListener(new QrCodeClickListener(this));
        }
        // Runs after all fields and listeners are bound, so initView() can rely on them.
        initView();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // The helper is swapped in only for super.onCreate so listeners registered there attach to
        // this fragment's notifier; the previous notifier is restored afterwards.
        OnViewChangedNotifier original = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(original);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        // The superclass view wins; the fixed layout is inflated only when it returns null.
        rootView = super.onCreateView(layoutinflater, viewgroup, bundle);
        if (this.rootView == null) {
            rootView = layoutinflater.inflate(LayoutIds.layoutId13, viewgroup, false);
        }

        return rootView;
    }

    @Override
    public final void onDestroyView() {
        // Cleared before super so findViewById returns null once the view is being torn down.
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Binding happens here, after super.onViewCreated, since findViewById needs rootView set
        // by onCreateView.
        annotationHelper.notifyViewChanged((HasViews) this);
    }

}
