/*
 * Click handler for the 5000 option: it highlights that option, sets the activity's rechargePrice
 * to 5000, then calls updatePriceDisplay so the refresh runs after the new value is stored.
 */
package com.seltalix.recharge;

import android.view.View;

final class InpourPrice5000ClickListener implements View.OnClickListener {
    final InpourPriceActivity activity;

    InpourPrice5000ClickListener(InpourPriceActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View view) {
        InpourPriceActivity.highlightOption5000(this.activity);
        this.activity.rechargePrice = 5000;
        InpourPriceActivity.updatePriceDisplay(this.activity);
    }
}
