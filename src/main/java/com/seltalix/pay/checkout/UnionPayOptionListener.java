/*
 * Click listener that runs the phone (UNICOM channel) payment path on its PayOptionsFragment2
 * owner.
 */
package com.seltalix.pay.checkout;

import android.view.View;

final class UnionPayOptionListener implements View.OnClickListener {
    final PayOptionsFragment2 owner;

    UnionPayOptionListener(PayOptionsFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.payWithUnion();
    }
}
