package com.seltalix.pay.checkout;

import android.view.View;

/**
 * Forwards a click to the options fragment's bank card payment.
 */
final class CloseClickListener implements View.OnClickListener {
    final PayOptionsFragment2 hiddenPayoptionsfragment2;

    CloseClickListener(PayOptionsFragment2 payoptionsfragment2) {
        super();
        hiddenPayoptionsfragment2 = payoptionsfragment2;
    }

    @Override
    public final void onClick(View v) {
        hiddenPayoptionsfragment2.onBankCardClick();
    }
}
