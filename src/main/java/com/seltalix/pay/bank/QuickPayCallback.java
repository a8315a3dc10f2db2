/*
 * Maps a quick-pay result code onto the screen: success hands the order number back to the caller,
 * and failure shows the server text.
 */
package com.seltalix.pay.bank;

import android.content.Intent;

import com.seltalix.common.util.ToastUtils;
import com.seltalix.login.ViewIds2;
import com.seltalix.pay.bank.quickpay.QuickPayResultCallback;

/**
 * A paid quick-pay order ends the screen with result 10000 and the order number; a failure shows
 * the server message, anything else its own string.
 */
final class QuickPayCallback implements QuickPayResultCallback {

    final BindPayActivity activity;

    QuickPayCallback(BindPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int resultCode, String detailMessage, String orderNo) {
        if (resultCode == ViewIds2.requestSuccess) {
            Intent intent = new Intent();
            intent.putExtra("orderNo", orderNo);
            // setResult must come before exitActivity, so the order number is already attached
            // when the screen exits.
            activity.setResult(10000, intent);
            activity.exitActivity();
        } else if (resultCode == ViewIds2.requestFailed) {
            ToastUtils.show(activity, detailMessage);
        } else {
            // Every other code ignores detailMessage and passes the code itself to the int
            // overload of show.
            ToastUtils.show(activity, resultCode);
        }
    }
}
