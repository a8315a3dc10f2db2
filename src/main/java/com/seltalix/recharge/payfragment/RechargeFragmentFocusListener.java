/*
 * Focus handler for payTypeButton. It scales the button by 1.18 while it has focus and restores it
 * on focus loss. On gaining focus it calls CheckoutLauncher.launchTvPay with the fragment's
 * activity, order number and order.
 */
package com.seltalix.recharge.payfragment;

import android.view.View;

import com.seltalix.login.ViewIds;
import com.seltalix.pay.checkout.CheckoutLauncher;

final class RechargeFragmentFocusListener implements View.OnFocusChangeListener {
    final RechargeFragment fragment;

    RechargeFragmentFocusListener(RechargeFragment rechargeFragment) { this.fragment = rechargeFragment; }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            // Scaling here changes only how the view is drawn, not its layout bounds.
            view.setScaleX(1.18f);
            view.setScaleY(1.18f);
        } else {
            view.setScaleX(1.0f);
            view.setScaleY(1.0f);
        }
        if (hasFocus) {
            CheckoutLauncher.launchTvPay(this.fragment.activity, this.fragment.orderNo, this.fragment.payObject, ViewIds.viewId2131362110);
            // The show is committed only while the panel is hidden, so it reverses a hide made by
            // the other button's focus listener.
            if (this.fragment.payFragment.isHidden()) {
                this.fragment.getFragmentManager().beginTransaction().show(this.fragment.payFragment).commit();
            }
        }
    }
}
