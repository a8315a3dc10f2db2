/*
 * Click listener for the recharge button. A click calls the fragment's recharge, which either
 * opens the exit dialog or starts the recharge screen.
 */
package com.seltalix.pay.atet;

import android.view.View;

final class RechargeClickListener implements View.OnClickListener {
    final PayMethodFragmentViews fragment;

    RechargeClickListener(PayMethodFragmentViews payMethodFragmentViews) {
        this.fragment = payMethodFragmentViews;
    }

    @Override
    public final void onClick(View paramViewClick) {
        this.fragment.recharge();
    }
}
