/*
 * Order callback that routes the result code and then closes the progress indicator it was built
 * with. The code matching ViewIds2.viewId46 passes the order number to handlePayResult, viewId106
 * shows the returned description as a toast, and any other code goes to the int overload of
 * ToastUtils.show.
 */
package com.seltalix.recharge;

import com.seltalix.common.util.ToastUtils;
import com.seltalix.common.widget.HoldOnProgress;
import com.seltalix.login.ViewIds2;
import com.seltalix.pay.channel.order.OrderCallback;

final class InpourPriceProgressCallback implements OrderCallback {
    final InpourPriceActivity activity;
    private final HoldOnProgress progress;

    InpourPriceProgressCallback(InpourPriceActivity activity, HoldOnProgress holdOnProgress) {
        this.activity = activity;
        this.progress = holdOnProgress;
    }

    @Override
    public final void onResult(int resultCode, String desc, String orderNo) {
        if (resultCode == ViewIds2.viewId46) {
            InpourPriceActivity.handlePayResult(this.activity, orderNo);
        } else if (resultCode == ViewIds2.viewId106) {
            ToastUtils.show(this.activity, desc);
        } else {
            ToastUtils.show(this.activity, resultCode);
        }
        // This runs after whichever branch was taken, so the progress is dismissed for every
        // result code.
        this.progress.dismiss();
    }
}
