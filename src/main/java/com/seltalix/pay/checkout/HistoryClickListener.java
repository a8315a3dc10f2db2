package com.seltalix.pay.checkout;

import android.view.View;

/**
 * Opens the order history.
 */
final class HistoryClickListener implements View.OnClickListener {
    final PayOptionsFragment owner;

    HistoryClickListener(PayOptionsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.openHistory();
    }
}
