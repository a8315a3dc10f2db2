package com.seltalix.pay.checkout;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.seltalix.common.util.ToastUtils;
import com.seltalix.login.ViewIds2;
import com.seltalix.pay.alipay.AlipayResult;

final class PayResultHandler2 extends Handler {
    final CheckoutFragment activity;

    PayResultHandler2(CheckoutFragment parent) {
        this.activity = parent;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Every message is parsed as an Alipay result, so msg.obj must be a String.
        AlipayResult entity = new AlipayResult((String) msg.obj);
        switch (msg.what) {
            case 1:
                // Status "9000" is treated as success: it returns the order number with result
                // code 10000 and closes the activity.
                if ("9000".equalsIgnoreCase(entity.getResultStatus())) {
                    ToastUtils.show(this.activity.activity, ViewIds2.paySuccess);
                    Intent intent = new Intent();
                    intent.putExtra("orderNo", this.activity.orderNo);
                    this.activity.activity.setResult(10000, intent);
                    this.activity.activity.finish();
                    return;
                }
                String msg2;
                if (TextUtils.isEmpty(entity.getMemo())) {
                    // Falls back to a fixed error text when Alipay gives no memo.
                    msg2 = "支付宝异常";
                } else {
                    msg2 = entity.getMemo();
                }
                ToastUtils.show(this.activity.activity, msg2);
                return;
            default:
        }
    }
}
