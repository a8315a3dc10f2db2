/*
 * Subclass that binds FindPasswordFragment's views through the AndroidAnnotations view-change
 * notifier. onCreate registers this fragment as a listener, onCreateView inflates the
 * find-password layout when the parent returns no view, and onViewCreated fires onViewChanged,
 * which looks up the widgets, attaches click listeners and finally calls init. contentView_ backs
 * findViewById and is cleared in onDestroyView.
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

public final class FindPasswordFragmentHelper extends FindPasswordFragment
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public View findViewById(int id) {
        return (contentView_ == null ? null : contentView_.findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap scopes the listener registration to this fragment's own notifier; the
        // previous notifier is restored after super.onCreate so other components keep theirs.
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
        // The layout is inflated only when the superclass produced no view; attachToRoot is false
        // because the fragment manager adds the view to the container itself.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(LayoutIds.fragment_find_password, container,
                    false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super so findViewById returns null once the view is gone.
        contentView_ = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must follow super.onViewCreated; it passes this fragment to onViewChanged, whose lookups
        // go through contentView_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        backButton = (Button) hasViews.findViewById(ViewIds.back_login);
        sendCodeButton = (Button) hasViews
                .findViewById(ViewIds.button_send_code);
        verifyButton = (Button) hasViews
                .findViewById(ViewIds.button_get_code);
        codeInput = (EditText) hasViews
                .findViewById(ViewIds.input_verification_code);
        phoneInput = (EditText) hasViews
                .findViewById(ViewIds.input_phone_number);
        // Each listener is set only if its view exists in the layout, so a missing id leaves that
        // field null without failing here.
        if (backButton != null) {
            backButton.setOnClickListener(new NextClickListener(this));
        }
        if (sendCodeButton != null) {
            sendCodeButton.setOnClickListener(new ForwardClickListener(this));
        }
        if (verifyButton != null) {
            verifyButton.setOnClickListener(new SubmitClickListener(this));
        }
        // init comes last because it uses the fields just looked up.
        init();
    }
}
