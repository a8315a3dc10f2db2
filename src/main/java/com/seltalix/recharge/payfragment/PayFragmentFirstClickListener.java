/*
 * Click handler placed on secondPayButton: it calls focusSecondButton, so a click moves focus onto
 * that same button and fires its focus listener.
 */
package com.seltalix.recharge.payfragment;

import android.view.View;

final class PayFragmentFirstClickListener implements View.OnClickListener {
    final RechargeFragmentViews fragment;

    PayFragmentFirstClickListener(RechargeFragmentViews rechargeFragmentViews) { this.fragment = rechargeFragmentViews; }

    @Override
    public final void onClick(View view) {
        this.fragment.focusSecondButton();
    }
}
