/*
 * Handles the first-payment result for BankFirstPayActivity. On success the returned order number
 * goes back to the caller under result code 10000 and the screen closes; any other outcome only
 * toasts and leaves the screen open.
 */
package com.seltalix.pay.bank;

import android.content.Intent;

import com.seltalix.common.util.ToastUtils;
import com.seltalix.login.ViewIds2;
import com.seltalix.pay.bank.firstpay.FirstPayResultCallback;

final class BankFirstPayCallback
    implements FirstPayResultCallback
{
    final BankFirstPayActivity activity;

    BankFirstPayCallback(BankFirstPayActivity bankfirstpayactivity) {
        activity = bankfirstpayactivity;
    }

    @Override
    public final void onResult(int statusCode, String errMsg, String result) {
        if (statusCode == ViewIds2.requestSuccess) {
            Intent intent = new Intent();
            intent.putExtra("orderNo", result);
            // 10000 is the result code DebitCardActivity's onActivityResult checks for request 1.
            activity.setResult(10000, intent);
            activity.finish();
        } else if (statusCode == ViewIds2.requestFailed) {
            ToastUtils.show(activity, errMsg);
        } else {
            ToastUtils.show(activity, statusCode);
        }
    }
}
