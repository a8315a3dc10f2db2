/*
 * Calls the activity's openAgreement on each click, whatever view was clicked, and holds the
 * activity for the listener's lifetime.
 */
package com.seltalix.pay.bank;

import android.view.View;

/**
 * Opens the payment agreement page.
 */
final class AgreementClickListener implements View.OnClickListener {

    final BankNumActivity_ activity;

    AgreementClickListener(BankNumActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.openAgreement();
    }
}
