/*
 * Click listener that sends each click on its view to the activity's submitPayment.
 */
package com.seltalix.pay.bank;

import android.view.View;

final class BankFirstPayClickListener
    implements android.view.View.OnClickListener
{
    final BankFirstPayActivity_ activity;

    BankFirstPayClickListener(BankFirstPayActivity_ bankfirstpayactivity_) {
        activity = bankfirstpayactivity_;
    }

    @Override
    public final void onClick(View view) {
        activity.submitPayment();
    }
}
