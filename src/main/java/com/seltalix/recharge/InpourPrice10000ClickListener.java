/*
 * Click handler for the 10000 option: it highlights that option, sets the activity's rechargePrice
 * to 10000, then calls updatePriceDisplay so the refresh runs after the new value is stored.
 */
package com.seltalix.recharge;

import android.view.View;

final class InpourPrice10000ClickListener implements View.OnClickListener {
    final InpourPriceActivity activity;

    InpourPrice10000ClickListener(InpourPriceActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View view) {
        InpourPriceActivity.highlightOption10000(this.activity);
        this.activity.rechargePrice = 10000;
        InpourPriceActivity.updatePriceDisplay(this.activity);
    }
}
