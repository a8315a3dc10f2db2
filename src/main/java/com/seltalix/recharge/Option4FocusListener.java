package com.seltalix.recharge;

import android.view.View;

final class Option4FocusListener implements View.OnFocusChangeListener {
    final InpourPriceActivity activity;

    Option4FocusListener(InpourPriceActivity activity) { this.activity = activity; }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            this.activity.focusOption4();
        }
    }
}
