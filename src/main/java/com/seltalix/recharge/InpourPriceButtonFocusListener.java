package com.seltalix.recharge;

import android.view.View;

/**
 * Focus alone highlights the 2000 option without changing rechargePrice.
 */
final class InpourPriceButtonFocusListener implements View.OnFocusChangeListener {
    final InpourPriceActivity activity;

    InpourPriceButtonFocusListener(InpourPriceActivity activity2) { this.activity = activity2; }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            InpourPriceActivity.highlightOption2000(this.activity);
        }
    }
}
