/*
 * Click handler placed on payTypeButton: it calls focusPayButton, so a click moves focus onto that
 * same button and fires its focus listener.
 */
package com.seltalix.recharge.payfragment;

import android.view.View;

final class PayFragmentSecondClickListener implements View.OnClickListener {
    final RechargeFragmentViews fragment;

    PayFragmentSecondClickListener(RechargeFragmentViews rechargeFragmentViews) { this.fragment = rechargeFragmentViews; }

    @Override
    public final void onClick(View view) {
        this.fragment.focusPayButton();
    }
}
