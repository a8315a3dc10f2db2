/*
 * Order callback for PayFlatActivity. On success it stores the returned order number on the
 * activity and only then calls onOrderReady. On resultFailed it toasts the description, and on any
 * other code it toasts the code; both failure paths then call dismissAndFinish.
 */
package com.seltalix.pay;

import com.seltalix.common.util.ToastUtils;
import com.seltalix.login.StringIds;
import com.seltalix.pay.channel.order.OrderCallback;

final class PayFlatResultListener implements OrderCallback {
    final PayFlatActivity activity;

    PayFlatResultListener(PayFlatActivity payFlatActivity) {
        this.activity = payFlatActivity;
    }

    @Override
    public final void onResult(int result, String desc, String orderNo) {
        if (result == StringIds.resultSuccess) {
            this.activity.orderNo = orderNo;
            PayFlatActivity.onOrderReady(this.activity);
        } else if (result == StringIds.resultFailed) {
            ToastUtils.show(this.activity, desc);
            this.activity.dismissAndFinish();
        } else {
            ToastUtils.show(this.activity, result);
            this.activity.dismissAndFinish();
        }
    }
}
