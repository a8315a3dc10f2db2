/*
 * Click handler for the 1000 option, bound to one activity at construction; each click highlights
 * that option first, then sets the price and calls updatePriceDisplay last.
 */
package com.seltalix.recharge;

import android.view.View;

/**
 * Stores 1000 as rechargePrice before the display is refreshed.
 */
final class InpourPrice1000ClickListener implements View.OnClickListener {
    final InpourPriceActivity activity;

    InpourPrice1000ClickListener(InpourPriceActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View view) {
        InpourPriceActivity.highlightOption1000(this.activity);
        this.activity.rechargePrice = 1000;
        InpourPriceActivity.updatePriceDisplay(this.activity);
    }
}
