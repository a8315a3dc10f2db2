/*
 * During onCreate the fragment installs its own OnViewChangedNotifier, registers itself, and then
 * restores the previous notifier. onCreateView keeps the root view, inflating the pay layout when
 * the superclass supplies none, and onViewCreated notifies the helper, which calls onViewChanged.
 * That method looks up each view by id, attaches the two click listeners and finally calls
 * initView. rootView is cleared in onDestroyView, so lookups return null outside the view's
 * lifetime.
 */
package com.seltalix.pay.binding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltalix.login.LayoutIds;
import com.seltalix.login.ViewIds;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the views of {@link PayFragment} once its layout has been created.
 */
public final class PayFragmentImpl extends PayFragment implements HasViews,
        OnViewChangedListener {
    private View rootView;
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public final View findViewById(int id) {
        // Lookups return null before onCreateView and after onDestroyView.
        return (rootView == null) ? null : rootView.findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        accountInput = (EditText) hasViews.findViewById(ViewIds.accountInput);
        unboundLayout = (LinearLayout) hasViews
                .findViewById(ViewIds.unboundLayout);
        submitButton = (Button) hasViews.findViewById(ViewIds.submitButton);
        amountInput = (EditText) hasViews.findViewById(ViewIds.amountInput);
        boundAccountView = (TextView) hasViews
                .findViewById(ViewIds.boundAccount);
        hintView = (TextView) hasViews.findViewById(ViewIds.hint);
        amountView = (TextView) hasViews.findViewById(ViewIds.amount);
        boundLayout = (LinearLayout) hasViews
                .findViewById(ViewIds.boundLayout);
        orderTitle = (TextView) hasViews.findViewById(ViewIds.orderTitle);
        // Listeners are attached only to views the layout actually contains.
        if (submitButton != null) {
            submitButton.setOnClickListener(new SubmitClickListener(this));
        }
        View mPayConfirm = hasViews.findViewById(ViewIds.payConfirm);
        if (mPayConfirm != null) {
            mPayConfirm.setOnClickListener(new CancelClickListener(this));
        }

        // initView runs last because it writes to the fields bound above.
        initView();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Swap in this fragment's notifier so the registration below and any made during
        // super.onCreate land in viewHelper; the previous one is restored afterwards.
        final OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier
                .replaceNotifier(viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Fallback inflation uses attachToRoot false, leaving the container to add the view.
            rootView = inflater.inflate(LayoutIds.payFragment, container, false);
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
        // Fires onViewChanged now that rootView is set, so findViewById can resolve views.
        viewHelper.notifyViewChanged((HasViews) this);
    }
}
