package com.seltalix.pay.checkout;

import android.view.View;

/**
 * Opens the other ways to pay.
 */
final class OptionClickListener implements View.OnClickListener {
    final PayOptionsFragment owner;

    OptionClickListener(PayOptionsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.openPayOptions();
    }
}
