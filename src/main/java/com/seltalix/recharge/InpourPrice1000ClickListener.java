package com.seltalix.recharge;

import android.view.View;

/**
 * Stores 1000 as defaultPrice before the display is refreshed.
 */
final class InpourPrice1000ClickListener implements View.OnClickListener {
    final InpourPriceActivity2 activity;

    InpourPrice1000ClickListener(InpourPriceActivity2 activity2) { this.activity = activity2; }

    @Override
    public final void onClick(View view) {
        InpourPriceActivity2.highlightOption1000(this.activity);
        this.activity.defaultPrice = 1000;
        InpourPriceActivity2.updatePriceDisplay(this.activity);
    }
}
