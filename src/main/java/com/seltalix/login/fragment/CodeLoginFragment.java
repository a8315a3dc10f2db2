/*
 * Supplies the fragment's view, inflating a fixed layout if the superclass returns none, then
 * binds view fields and click listeners through AndroidAnnotations. onCreate makes this fragment's
 * notifier current while the superclass runs so this fragment registers as its listener.
 * onViewCreated fires that notifier, which calls onViewChanged; that method looks views up against
 * rootView and ends with initView.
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

public final class CodeLoginFragment extends ForgetPasswordFragment implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {
    /**
     * Holds the listener registered in onCreate and calls it from onViewCreated.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier annotationHelper = new org.androidannotations.api.view.OnViewChangedNotifier();
    private View rootView;

    @Override // org.androidannotations.api.view.HasViews
    public final View findViewById(int i) {
        // rootView is null before onCreateView and after onDestroyView, so lookups then yield
        // null.
        if (this.rootView == null) {
            return null;
        }
        return this.rootView.findViewById(i);
    }

    @Override // org.androidannotations.api.view.OnViewChangedListener
    public final void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        this.mPhoneInput = (EditText) hasViews.findViewById(ViewIds.viewId2131362244);
        this.mCodeInput = (EditText) hasViews.findViewById(ViewIds.viewId2131362246);
        this.mSendMessageButton = (Button) hasViews.findViewById(ViewIds.viewId2131362247);
        this.mFindPasswordButton = (Button) hasViews.findViewById(ViewIds.viewId2131362245);
        // Null checks skip listener setup for buttons the layout lacks.
        if (this.mFindPasswordButton != null) {
            this.mFindPasswordButton.setOnClickListener(new ClickBackListener(this));
        }
        if (this.mSendMessageButton != null) {
            this.mSendMessageButton.setOnClickListener(new FindPasswordClickListener(this));
        }
        // Runs last, once all four fields are assigned.
        initView();
    }

    @Override // android.app.Fragment
    public final void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the previous notifier, which is restored after super.onCreate so
        // later registrations go elsewhere.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(this.annotationHelper);
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override // android.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Inflate only as a fallback, with attachToRoot false because the fragment system attaches
        // the returned view.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(LayoutIds.layoutId45, container, false);
        }
        return this.rootView;
    }

    @Override // android.app.Fragment
    public final void onDestroyView() {
        this.rootView = null;
        super.onDestroyView();
    }

    @Override // android.app.Fragment
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged once the superclass has handled the new view.
        this.annotationHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }
}
