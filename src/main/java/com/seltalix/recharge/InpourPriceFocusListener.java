/*
 * Focus handler that calls the activity's focusOption1 when its view gains focus; losing focus
 * triggers nothing.
 */
package com.seltalix.recharge;

import android.view.View;

final class InpourPriceFocusListener implements View.OnFocusChangeListener {
    final InpourPriceActivity activity;

    InpourPriceFocusListener(InpourPriceActivity activity) { this.activity = activity; }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            this.activity.focusOption1();
        }
    }
}
