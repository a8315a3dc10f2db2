/*
 * Click listener that starts the Alipay payment on its PayOptionsFragment2 owner when the view is
 * tapped.
 */
package com.seltalix.pay.checkout;

import android.view.View;

final class AlipayOptionListener implements View.OnClickListener {
    final PayOptionsFragment2 owner;

    AlipayOptionListener(PayOptionsFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.payWithAlipay();
    }
}
