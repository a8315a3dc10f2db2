/*
 * Each click calls payWithSelectedCard on the held activity; the listener itself neither checks
 * nor stores a selection.
 */
package com.seltalix.pay.bank;

import android.view.View;

/**
 * Pays with the selected bound card.
 */
final class PayClickListener implements View.OnClickListener {

    final BindPayActivity_ activity;

    PayClickListener(BindPayActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.payWithSelectedCard();
    }
}
