/*
 * Binds PhoneRegisterFragment to its layout through the AndroidAnnotations view-change notifier.
 * The layout is inflated in onCreateView. onViewCreated then fires the notifier, and its
 * onViewChanged looks up the eight views, attaches the click listeners and calls setupListeners.
 * findViewById works only while rootView is set, between onCreateView and onDestroyView.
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

public final class RegisterFragment extends PhoneRegisterFragment implements HasViews, OnViewChangedListener {
    private View rootView;
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    /**
     * The fragment's own notifier is in place only around super.onCreate, so this fragment
     * registers as a listener on viewHelper; the previous notifier is restored afterwards so other
     * registrations are not affected.
     */
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Uses the view from the superclass if it makes one; otherwise it inflates layoutId41 without
     * attaching it, because the fragment manager adds the returned view to the container itself.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            this.rootView = inflater.inflate(LayoutIds.layoutId41, container, false);
        }
        return this.rootView;
    }

    public void onDestroyView() {
        // Cleared so that findViewById returns null once the view is gone.
        this.rootView = null;
        super.onDestroyView();
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has set rootView, so onViewChanged can find the views.
        this.viewHelper.notifyViewChanged((HasViews) this);
    }

    /**
     * Click listeners are attached only to views that were found. setupListeners then uses every
     * button, edit field, the license text and the check box without null checks, so the layout
     * must contain each id here.
     */
    public final void onViewChanged(HasViews hasViews) {
        this.backButton = (Button) hasViews.findViewById(ViewIds.viewId2131362180);
        this.codeEdit = (EditText) hasViews.findViewById(ViewIds.viewId2131362175);
        this.registerButton = (Button) hasViews.findViewById(ViewIds.viewId2131362179);
        this.phoneEdit = (EditText) hasViews.findViewById(ViewIds.viewId2131362173);
        this.agreeCheckBox = (CheckBox) hasViews.findViewById(ViewIds.viewId2131362177);
        this.sendCodeButton = (Button) hasViews.findViewById(ViewIds.viewId2131362174);
        this.licenseText = (TextView) hasViews.findViewById(ViewIds.viewId2131362178);
        this.passwordEdit = (EditText) hasViews.findViewById(ViewIds.viewId2131362176);
        if (this.licenseText != null) {
            this.licenseText.setOnClickListener(new ConfirmClickListener(this));
        }
        if (this.backButton != null) {
            this.backButton.setOnClickListener(new CancelClickListener(this));
        }
        if (this.registerButton != null) {
            this.registerButton.setOnClickListener(new RegisterClickListener(this));
        }
        if (this.sendCodeButton != null) {
            this.sendCodeButton.setOnClickListener(new ResendCodeClickListener(this));
        }
        setupListeners();
    }

    public final View findViewById(int id) {
        return this.rootView == null ? null : this.rootView.findViewById(id);
    }
}
