package com.seltalix.recharge;

import android.view.View;

/**
 * Sets defaultPrice on the second price screen, not rechargePrice, before the display refresh.
 */
final class InpourPrice2000ClickListener implements View.OnClickListener {
    final InpourPriceActivity activity;

    InpourPrice2000ClickListener(InpourPriceActivity activity2) { this.activity = activity2; }

    @Override
    public final void onClick(View view) {
        this.activity.focusOption2();
        this.activity.rechargePrice = 2000;
        this.activity.startRecharge();
    }
}
