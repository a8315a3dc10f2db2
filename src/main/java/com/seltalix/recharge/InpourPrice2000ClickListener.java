/*
 * Click handler for the 2000 option, bound to one activity at construction; each click highlights
 * that option first, then sets the price and calls updatePriceDisplay last.
 */
package com.seltalix.recharge;

import android.view.View;

/**
 * Stores 2000 as rechargePrice before the display is refreshed.
 */
final class InpourPrice2000ClickListener implements View.OnClickListener {
    final InpourPriceActivity activity;

    InpourPrice2000ClickListener(InpourPriceActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View view) {
        InpourPriceActivity.highlightOption2000(this.activity);
        this.activity.rechargePrice = 2000;
        InpourPriceActivity.updatePriceDisplay(this.activity);
    }
}
