/*
 * Click listener that forwards each tap to onBasePayClick of the PayOptionsFragment that created
 * it.
 */
package com.seltalix.pay.checkout;

import android.view.View;

final class BasePayOptionListener implements View.OnClickListener {
    final PayOptionsFragment owner;

    BasePayOptionListener(PayOptionsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.onBasePayClick();
    }
}
