/*
 * Click listener that forwards every click to the confirm method of the owning default login pay
 * fragment.
 */
package com.seltalix.pay.checkout;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
    final DefaultLoginPayFragment owner;

    ConfirmClickListener(DefaultLoginPayFragment fragment) {
        super();
        owner = fragment;
    }

    @Override
    public final void onClick(View v) {
        owner.confirm();
    }
}
