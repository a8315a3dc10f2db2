/*
 * Click handler for the 5000 option, bound to one activity at construction; each click highlights
 * that option first, then sets the price and calls updatePriceDisplay last.
 */
package com.seltalix.recharge;

import android.view.View;

/**
 * Stores 5000 as rechargePrice before the display is refreshed.
 */
final class InpourPrice5000ClickListener2 implements View.OnClickListener {
    final InpourPriceActivity activity;

    InpourPrice5000ClickListener2(InpourPriceActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View view) {
        InpourPriceActivity.highlightOption5000(this.activity);
        this.activity.rechargePrice = 5000;
        InpourPriceActivity.updatePriceDisplay(this.activity);
    }
}
