/*
 * Click listener that opens the mobile recharge screen through its PayOptionsFragment2 owner's
 * openMobileRecharge.
 */
package com.seltalix.pay.checkout;

import android.view.View;

final class RechargeOptionListener implements View.OnClickListener {
    final PayOptionsFragment2 owner;

    RechargeOptionListener(PayOptionsFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.openMobileRecharge();
    }
}
