/*
 * Focus handler that highlights the 5000 option when its view gains focus; losing focus does
 * nothing, and rechargePrice is left unchanged.
 */
package com.seltalix.recharge;

import android.view.View;

final class InpourPriceAlipayFocusListener implements View.OnFocusChangeListener {
    final InpourPriceActivity activity;

    InpourPriceAlipayFocusListener(InpourPriceActivity activity) { this.activity = activity; }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            InpourPriceActivity.highlightOption5000(this.activity);
        }
    }
}
