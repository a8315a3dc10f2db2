package com.seltalix.recharge;

import android.view.View;

/**
 * Sets defaultPrice on the second price screen, not rechargePrice, before the display refresh.
 */
final class InpourPrice2000ClickListener implements View.OnClickListener {
    final InpourPriceActivity2 activity;

    InpourPrice2000ClickListener(InpourPriceActivity2 activity2) { this.activity = activity2; }

    @Override
    public final void onClick(View view) {
        InpourPriceActivity2.highlightOption2000(this.activity);
        this.activity.defaultPrice = 2000;
        InpourPriceActivity2.updatePriceDisplay(this.activity);
    }
}
