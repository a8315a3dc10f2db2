/*
 * Each click calls submitCardNumber on the held activity, which reads and checks the typed number.
 */
package com.seltalix.pay.bank;

import android.view.View;

/**
 * Submits the typed card number.
 */
final class SubmitClickListener implements View.OnClickListener {

    final BankNumActivity_ activity;

    SubmitClickListener(BankNumActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.submitCardNumber();
    }
}
