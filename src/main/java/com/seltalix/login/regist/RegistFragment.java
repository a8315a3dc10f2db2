/*
 * Wires the account registration screen into the AndroidAnnotations view lifecycle. onCreate
 * registers this fragment as a view-change listener, and onCreateView keeps the root view.
 * onViewCreated fires the notification that makes onViewChanged look up the widgets, attach click
 * listeners and call setupViews. findViewById searches only rootView, so widget lookups work only
 * between onCreateView and onDestroyView.
 */
package com.seltalix.login.regist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.seltalix.login.LayoutIds;
import com.seltalix.login.ViewIds;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RegistFragment extends AccountRegisterFragment implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public final View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, which the null checks in
        // onViewChanged tolerate.
        return this.rootView == null ? null : this.rootView.findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        this.licenseText = (TextView) hasViews.findViewById(ViewIds.licenseText);
        this.accountEdit = (EditText) hasViews.findViewById(ViewIds.accountEdit);
        this.agreeCheckBox = (CheckBox) hasViews.findViewById(ViewIds.agreeCheckBox);
        this.sendCodeButton = (Button) hasViews.findViewById(ViewIds.accountRegisterBtn);
        this.registerButton = (Button) hasViews.findViewById(ViewIds.registerButton);
        this.phoneEdit = (EditText) hasViews.findViewById(ViewIds.phoneEdit);
        this.codeEdit = (EditText) hasViews.findViewById(ViewIds.codeEdit);
        // Each listener is attached only if its view exists in the inflated layout, so a layout
        // without one of these ids still binds.
        if (this.sendCodeButton != null) {
            this.sendCodeButton.setOnClickListener(new BackClickListener(this));
        }
        if (this.licenseText != null) {
            this.licenseText.setOnClickListener(new LicenseClickListener(this));
        }
        if (this.registerButton != null) {
            this.registerButton.setOnClickListener(new SendCodeClickListener(this));
        }
        setupViews();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Temporarily installs this fragment's own notifier so the registration below lands in
        // lifecycleHelper. The previous notifier is restored after super.onCreate so other
        // components keep theirs.
        OnViewChangedNotifier processLifecycle = OnViewChangedNotifier.replaceNotifier(this.lifecycleHelper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(processLifecycle);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            // Falls back to inflating accountRegisterFragment when the superclass supplies no
            // view.
            this.rootView = inflater.inflate(LayoutIds.accountRegisterFragment, container, false);
        }
        return this.rootView;
    }

    @Override
    public final void onDestroyView() {
        // Cleared first so findViewById stops returning views of the destroyed hierarchy.
        this.rootView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.lifecycleHelper.notifyViewChanged((HasViews) this);
    }
}
