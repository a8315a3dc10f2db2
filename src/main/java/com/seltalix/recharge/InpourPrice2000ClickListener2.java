/*
 * Click handler with the same three steps as InpourPrice2000ClickListener: highlight the 2000
 * option, set rechargePrice to 2000, then call updatePriceDisplay.
 */
package com.seltalix.recharge;

import android.view.View;

final class InpourPrice2000ClickListener2 implements View.OnClickListener {
    final InpourPriceActivity activity;

    InpourPrice2000ClickListener2(InpourPriceActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View view) {
        InpourPriceActivity.highlightOption2000(this.activity);
        this.activity.rechargePrice = 2000;
        InpourPriceActivity.updatePriceDisplay(this.activity);
    }
}
