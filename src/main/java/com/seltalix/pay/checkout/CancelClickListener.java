/*
 * Click listener that calls cancel on the owning options fragment for any view it is attached to.
 */
package com.seltalix.pay.checkout;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final PayOptionsFragment owner;

    CancelClickListener(PayOptionsFragment fragment) {
        super();
        owner = fragment;
    }

    @Override
    public final void onClick(View v) {
        owner.cancel();
    }
}
