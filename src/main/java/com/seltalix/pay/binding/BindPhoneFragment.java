/*
 * Adds view binding to BindFragment for the phone-binding screen. onCreate registers this fragment
 * with its own view-change notifier. onCreateView supplies the root view, and inflates the
 * bindPhoneFragment layout if the parent returns none. onViewCreated then fires the notifier,
 * which calls onViewChanged to look up the widgets, attach the two click listeners and run
 * initArguments. onDestroyView drops the root view reference.
 */
package com.seltalix.pay.binding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltalix.login.LayoutIds;
import com.seltalix.login.ViewIds;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BindPhoneFragment extends BindFragment implements HasViews, OnViewChangedListener {

    private View rootView;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    
    /**
     * Looks only inside the root view, so it returns null before onCreateView and after
     * onDestroyView.
     */
    @Override
    public final View findViewById(int id) {
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        // An id missing from the layout leaves its field null. Only the two buttons are
        // null-checked before their listeners are attached, and initArguments runs after every
        // field is assigned.
        hintView = ((TextView) finder.findViewById(ViewIds.gameName));
        sendCodeButton = ((Button) finder.findViewById(ViewIds.sendCodeButton));
        bindButton = ((Button) finder.findViewById(ViewIds.bindButton));
        amountView = ((TextView) finder.findViewById(ViewIds.price));
        codeInput = ((EditText) finder.findViewById(ViewIds.codeInput));
        titleView = ((TextView) finder.findViewById(ViewIds.waresName));
        cardInput = ((EditText) finder.findViewById(ViewIds.cardInput));
        logoView = ((ImageView) finder.findViewById(ViewIds.logo));
        
        if (bindButton != null) {
            bindButton.setOnClickListener(new BindCancelClickListener(this));
        }
        if (sendCodeButton != null) {
            sendCodeButton.setOnClickListener(new SubmitClickListener2(this));
        }
        initArguments();
    }
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The registration goes to this fragment's notifier because that notifier is made current
        // first. The earlier notifier is put back after super.onCreate, so other code keeps using
        // it.
        OnViewChangedNotifier previousNotifier =
            OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(LayoutIds.bindPhoneFragment, container, false);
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
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }
}
