/*
 * Binds BankNumActivity to its layout. onCreate makes its own notifier current while the base
 * onCreate runs, then inflates the layout; every setContentView variant tells the notifier, which
 * calls onViewChanged. onViewChanged looks up the card field and agreement box and wires the
 * submit, agreement-link and available-cards buttons to listeners built with this activity. It
 * calls initData last, so initData runs after the fields are looked up.
 */
package com.seltalix.pay.bank;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.seltalix.login.LayoutIds;
import com.seltalix.login.ViewIds;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BankNumActivity_ extends BankNumActivity
        implements HasViews, OnViewChangedListener {

    // the support library declares findViewById generic; HasViews needs the plain form
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener adds this activity to whichever notifier is current, so
        // viewNotifier is made current first and the previous one is put back after the base
        // onCreate.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating after the restore still reaches onViewChanged, because setContentView notifies
        // viewNotifier directly.
        setContentView(LayoutIds.activityBankNum);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each content change runs onViewChanged again, which rebinds the listeners and calls
        // initData again.
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        cardNumberEditText = (EditText)hasViews.findViewById(ViewIds.bankNumCardInput);
        agreementCheckBox = (CheckBox)hasViews.findViewById(ViewIds.bankNumAgreementCheck);
        {
            View view = hasViews.findViewById(ViewIds.bankNumSubmitButton);
            // A button missing from the layout is simply skipped; the two fields above are cast
            // without such a check.
            if (view != null) {
                view.setOnClickListener(new SubmitClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(ViewIds.bankNumAgreementLink);
            if (view != null) {
                view.setOnClickListener(new AgreementClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(ViewIds.bankNumAvaCardButton);
            if (view != null) {
                view.setOnClickListener(new AvaCardClickListener(this));
            }
        }
        initData();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the platform does not call onBackPressed itself, so the first back
        // press (repeat count 0) calls it here; the key still goes on to the base class.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }
}
