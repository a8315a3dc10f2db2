/*
 * Each click calls unbindSelectedCard on the held activity, which decides which card is unbound.
 */
package com.seltalix.pay.bank;

import android.view.View;

/**
 * Unbinds the selected card.
 */
final class BindClickListener implements View.OnClickListener {

    final BindPayActivity_ activity;

    BindClickListener(BindPayActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.unbindSelectedCard();
    }
}
