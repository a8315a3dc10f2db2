package com.seltalix.pay.checkout;

import android.view.View;

/**
 * Forwards a click to cancel the options fragment.
 */
final class CancelClickListener implements View.OnClickListener {
    final PayOptionsFragment hiddenPayoptionsfragment;

    CancelClickListener(PayOptionsFragment payoptionsfragment) {
        super();
        hiddenPayoptionsfragment = payoptionsfragment;
    }

    @Override
    public final void onClick(View v) {
        hiddenPayoptionsfragment.cancel();
    }
}
