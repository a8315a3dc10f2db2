/*
 * Wires DebitCardActivity's views through the AndroidAnnotations notifier. onCreate registers this
 * activity with its own notifier and loads the debit-card layout. Each setContentView then
 * triggers onViewChanged, which binds the three edit fields, hooks the next button to
 * submitPayment and calls initViews.
 */
package com.seltalix.pay.bank;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DebitCardActivity_
extends DebitCardActivity
implements HasViews, OnViewChangedListener
{

    // the support library declares findViewById generic; HasViews needs the plain form
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    /**
     * Holds the listeners registered while onCreate makes it the current notifier.
     */
    private final OnViewChangedNotifier holder = new OnViewChangedNotifier();

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.holder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.holder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.holder.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        cardNumberEdit = ((EditText) hasViews.findViewById(com.seltalix.login.ViewIds.debitCardNumberEdit));
        codeEdit = ((EditText) hasViews.findViewById(com.seltalix.login.ViewIds.debitCodeEdit));
        phoneEdit = ((EditText) hasViews.findViewById(com.seltalix.login.ViewIds.debitPhoneEdit));
        View view = hasViews.findViewById(com.seltalix.login.ViewIds.debitNextButton);
        // A layout without the next button simply gets no submit listener.
        if (view!= null) {
            view.setOnClickListener(new DebitCardSubmitClickListener(this));
        }
        // Called after binding because initViews adds text watchers to these fields.
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the previous notifier, which is put back after super.onCreate so
        // that later registrations elsewhere do not reach this holder.
        OnViewChangedNotifier previousViewIdHolder = OnViewChangedNotifier.replaceNotifier(this.holder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewIdHolder);
        setContentView(com.seltalix.login.LayoutIds.activityDebitCard);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK levels below 5, the first back press calls onBackPressed before the normal key
        // handling.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

}
