package com.seltalix.recharge;

import android.view.View;

/**
 * Stores 5000 as defaultPrice before the display is refreshed.
 */
final class InpourPrice5000ClickListener2 implements View.OnClickListener {
    final InpourPriceActivity2 activity;

    InpourPrice5000ClickListener2(InpourPriceActivity2 activity2) { this.activity = activity2; }

    @Override
    public final void onClick(View view) {
        InpourPriceActivity2.highlightOption5000(this.activity);
        this.activity.defaultPrice = 5000;
        InpourPriceActivity2.updatePriceDisplay(this.activity);
    }
}
