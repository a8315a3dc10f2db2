package com.seltalix.pay.checkout;

import android.view.View;

/**
 * Opens the order history.
 */
final class BackClickListener implements View.OnClickListener {
    final PayOptionsFragment owner;

    BackClickListener(PayOptionsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.openHistory();
    }
}
