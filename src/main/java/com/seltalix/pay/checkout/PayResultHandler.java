/*
 * Routes a payment outcome back to the checkout screen. Success finishes the activity with result
 * code 10000 and the order number, failure shows the message text, and any other code is passed to
 * ToastUtils.show as an int.
 */
package com.seltalix.pay.checkout;

import android.content.Intent;

import com.seltalix.common.util.ToastUtils;
import com.seltalix.login.ViewIds2;

final class PayResultHandler implements com.seltalix.pay.atet.request.PayResultCallback {
    final CheckoutFragment owner;

    PayResultHandler(CheckoutFragment fragment) {
        super();
        owner = fragment;
    }

    @Override
    public final void onPayResult(int i, String s, String orderId) {
        if (i == ViewIds2.paySuccess) {
            Intent intent = new Intent();
            intent.putExtra("orderNo", orderId);
            owner.activity.setResult(10000, intent);
            owner.activity.finish();
            return;
        }

        if (i == ViewIds2.payFailed) {
            ToastUtils.show(owner.activity, s);
            return;
        }
        ToastUtils.show(owner.activity, i);
    }
}
