/*
 * Click listener for the debit-card next button; each click runs submitPayment, which checks the
 * fields before any request is sent.
 */
package com.seltalix.pay.bank;

import android.view.View;

final class DebitCardSubmitClickListener
    implements android.view.View.OnClickListener
{
    final DebitCardActivity_ activity;

    DebitCardSubmitClickListener(DebitCardActivity_ debitcardactivity_) {
        activity = debitcardactivity_;
    }

    @Override
    public final void onClick(View view) {
        activity.submitPayment();
    }
}
