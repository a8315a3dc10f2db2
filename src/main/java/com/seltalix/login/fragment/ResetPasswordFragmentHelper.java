/*
 * Subclass of PhoneLoginFragment that binds its views with the same AndroidAnnotations notifier
 * pattern, but falls back to the reset-password layout. onViewChanged looks up the username and
 * password fields and their containers plus the register and login buttons, attaches listeners to
 * the forget-password area and both buttons when they are present, then calls initView.
 */
package com.seltalix.login.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.seltalix.login.LayoutIds;
import com.seltalix.login.ViewIds;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ResetPasswordFragmentHelper extends PhoneLoginFragment
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public View findViewById(int id) {
        return (contentView_ == null ? null : contentView_.findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration goes to this fragment's own notifier for the span of super.onCreate; the
        // earlier notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
                .replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container,
                savedInstanceState);
        // The reset-password layout is inflated only when the superclass returns null.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(LayoutIds.fragment_reset_password, container,
                    false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Dropping the reference makes findViewById return null between onDestroyView and the next
        // onCreateView.
        contentView_ = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must follow super.onViewCreated, because onViewChanged reads views through contentView_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        usernameInput = (EditText) hasViews.findViewById(ViewIds.et_username);
        passwordInput = (EditText) hasViews.findViewById(ViewIds.et_password);
        registerButton = (Button) hasViews.findViewById(ViewIds.register1);
        usernameView = hasViews.findViewById(ViewIds.fl_username);
        passwordView = hasViews.findViewById(ViewIds.fl_pwd);
        loginButton = (Button) hasViews.findViewById(ViewIds.login);
        // The forget-password area is only needed here to hook a click listener, so it is kept in
        // a local rather than a field.
        View ll_forget_pwd = hasViews.findViewById(ViewIds.ll_forget_pwd);
        if (ll_forget_pwd != null) {
            ll_forget_pwd.setOnClickListener(new ForgetPasswordClickListener(this));
        }
        if (registerButton != null) {
            registerButton.setOnClickListener(new RegisterClickListener(this));
        }
        if (loginButton != null) {
            loginButton.setOnClickListener(new LoginClickListener2(this));
        }
        // initView runs after all fields are assigned and listeners attached.
        initView();
    }
}
