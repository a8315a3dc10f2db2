/*
 * Forwards every click to the activity's submitCard, ignoring which view was clicked; the listener
 * keeps no state besides the activity.
 */
package com.seltalix.pay.bank;

import android.view.View;

/**
 * Submits the credit card details.
 */
final class CreditCardSubmitClickListener implements View.OnClickListener {

    final CreditCardActivity_ activity;

    CreditCardSubmitClickListener(CreditCardActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.submitCard();
    }
}
