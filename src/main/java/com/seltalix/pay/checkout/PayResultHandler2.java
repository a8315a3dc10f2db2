/*
 * Turns a handler message carrying an Alipay result string into feedback for the checkout
 * fragment. On success it returns the order number to the calling activity and closes it, and
 * otherwise it shows the result memo.
 */
package com.seltalix.pay.checkout;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.seltalix.common.util.ToastUtils;
import com.seltalix.login.ViewIds2;
import com.seltalix.pay.alipay.AlipayResult;

final class PayResultHandler2 extends Handler {
    final CheckoutFragment owner;

    PayResultHandler2(CheckoutFragment parent) {
        this.owner = parent;
    }

    @Override
    public final void handleMessage(Message msg) {
        // The result is parsed before the switch, so msg.obj must be a String for every message,
        // even one the switch ignores.
        AlipayResult entity = new AlipayResult((String) msg.obj);
        switch (msg.what) {
            case 1:
                if ("9000".equalsIgnoreCase(entity.getResultStatus())) {
                    ToastUtils.show(this.owner.activity, ViewIds2.paySuccess);
                    Intent intent = new Intent();
                    intent.putExtra("orderNo", this.owner.orderNo);
                    // The caller receives result code 10000 with the orderNo extra only on status
                    // "9000".
                    this.owner.activity.setResult(10000, intent);
                    this.owner.activity.finish();
                    return;
                }
                String memo;
                // When the result carries no memo, a fixed Chinese message is shown instead.
                if (TextUtils.isEmpty(entity.getMemo())) {
                    memo = "支付宝异常";
                } else {
                    memo = entity.getMemo();
                }
                ToastUtils.show(this.owner.activity, memo);
                return;
            default:
        }
    }
}
