/*
 * Order callback for MobilePayActivity that branches on the code. On StringIds.resultSuccess it
 * passes the third argument to handlePayResult. On resultFailed it toasts the description, and on
 * any other code it toasts the code itself; both failure paths then call dismissAndFinish.
 */
package com.seltalix.pay;

import com.seltalix.common.util.ToastUtils;
import com.seltalix.login.StringIds;
import com.seltalix.pay.channel.order.OrderCallback;

final class MobilePayResultListener implements OrderCallback {
    final MobilePayActivity activity;

    MobilePayResultListener(MobilePayActivity mobilePayActivity) {
        this.activity = mobilePayActivity;
    }

    @Override
    public final void onResult(int code, String desc, String flatform) {
        if (code == StringIds.resultSuccess) {
            this.activity.handlePayResult(flatform);
        } else if (code == StringIds.resultFailed) {
            ToastUtils.show(this.activity, desc);
            this.activity.dismissAndFinish();
        } else {
            ToastUtils.show(this.activity, code);
            this.activity.dismissAndFinish();
        }
    }
}
