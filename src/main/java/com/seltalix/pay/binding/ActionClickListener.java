/*
 * Click listener that forwards every tap, whatever view was clicked, to its owning
 * OrderPayFragment's submitPayment.
 */
package com.seltalix.pay.binding;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {
    final OrderPayFragment owner;

    ActionClickListener(OrderPayFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.submitPayment();
    }
}
