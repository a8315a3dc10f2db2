/*
 * Binds CreditCardActivity's views through the AndroidAnnotations view-change notifier. onCreate
 * routes listener registration to this instance's notifier and then loads the credit-card layout.
 * Each setContentView overload fires notifyViewChanged, which calls onViewChanged. That method
 * looks up the edit fields, attaches the submit listener and then runs initData.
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

public final class CreditCardActivity_
extends CreditCardActivity
implements HasViews, OnViewChangedListener
{

    // the support library declares findViewById generic; HasViews needs the plain form
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    /**
     * Collects the listeners registered while it is the current notifier; onCreate makes it
     * current so that this activity registers here.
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
        expiryEditText = ((EditText) hasViews.findViewById(com.seltalix.login.ViewIds.creditExpiryEdit));
        idNumberEditText = ((EditText) hasViews.findViewById(com.seltalix.login.ViewIds.creditCodeEdit));
        phoneEditText = ((EditText) hasViews.findViewById(com.seltalix.login.ViewIds.creditPhoneEdit));
        cvvEditText = ((EditText) hasViews.findViewById(com.seltalix.login.ViewIds.creditCvvEdit));
        cardHolderEditText = ((EditText) hasViews.findViewById(com.seltalix.login.ViewIds.creditCardNumberEdit));
        View view = hasViews.findViewById(com.seltalix.login.ViewIds.creditNextButton);
        // A layout without the next button skips the listener instead of failing.
        if (view!= null) {
            view.setOnClickListener(new CreditCardSubmitClickListener(this));
        }
        // Runs last, so initData sees the edit fields already bound.
        initData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in holder while super.onCreate runs and restores the previous notifier afterwards,
        // so only this activity's registration lands in holder.
        OnViewChangedNotifier previousViewIdHolder = OnViewChangedNotifier.replaceNotifier(this.holder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewIdHolder);
        setContentView(com.seltalix.login.LayoutIds.activityCreditCard);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5, the first back key press that is not a repeat goes to onBackPressed;
        // the event still passes on to super.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

}
