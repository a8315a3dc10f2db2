package com.seltalix.pay.checkout;

import android.view.View;

/**
 * Forwards a click to the options fragment's bank card payment.
 */
final class CloseClickListener implements View.OnClickListener {
    final PayOptionsFragment2 fragment;

    CloseClickListener(PayOptionsFragment2 parent) {
        super();
        fragment = parent;
    }

    @Override
    public final void onClick(View v) {
        fragment.onBankCardClick();
    }
}
