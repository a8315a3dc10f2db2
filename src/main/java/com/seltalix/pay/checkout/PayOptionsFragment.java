/*
 * Binds the pay options layout onto CameraBaseFragment with the AndroidAnnotations view-notifier
 * pattern. onCreate registers this fragment with its own OnViewChangedNotifier. onCreateView
 * inflates the layout unless the superclass supplies a view. onViewCreated fires the notifier,
 * whose onViewChanged callback looks up the icon, name label, container and buttons, attaches
 * click listeners and then calls initArguments.
 */
package com.seltalix.pay.checkout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltalix.common.widget.XCRoundImageView;
import com.seltalix.login.LayoutIds;
import com.seltalix.login.ViewIds;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PayOptionsFragment extends CameraBaseFragment implements HasViews, OnViewChangedListener {
    /**
     * Holds the view returned by onCreateView; it is null before that and after onDestroyView, so
     * findViewById returns null in those windows.
     */
    private View rootView;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public final View findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // Any lookup can return null if the layout lacks the id, so each listener below is
        // attached only to a view that was found.
        iconView = (XCRoundImageView) hasViews.findViewById(ViewIds.changetopay_left_img);
        usernameText = (TextView) hasViews.findViewById(ViewIds.changetopay_label);
        container = (LinearLayout) hasViews.findViewById(ViewIds.changetopay_container);
        if (iconView != null) {
            iconView.setOnClickListener(new SeltaLixOptionListener(this));
        }
        View closeButton = hasViews.findViewById(ViewIds.changetopay_close);
        if (closeButton != null) {
            closeButton.setOnClickListener(new CancelClickListener(this));
        }
        View backButton = hasViews.findViewById(ViewIds.changetopay_backbtn);
        if (backButton != null) {
            backButton.setOnClickListener(new BackClickListener(this));
        }
        View alipayButton = hasViews.findViewById(ViewIds.changetopay_btn);
        if (alipayButton != null) {
            alipayButton.setOnClickListener(new OptionClickListener(this));
        }
        if (container != null) {
            container.setOnClickListener(new BasePayOptionListener(this));
        }
        // Runs last so the view fields assigned above are set when the arguments are applied.
        initArguments();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The global notifier is swapped only around super.onCreate, so registration during
        // creation goes to viewNotifier and the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the superclass takes priority; the checkout options layout is inflated only
        // when it returns null.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(LayoutIds.atet_pay_checkout_options, container, false);
        }
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // rootView is already set by onCreateView, so the lookups in onViewChanged find the views.
        viewNotifier.notifyViewChanged(this);
    }
}
