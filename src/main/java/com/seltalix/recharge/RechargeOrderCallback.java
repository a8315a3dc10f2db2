package com.seltalix.recharge;

import com.seltalix.common.widget.HoldOnProgress;
import com.seltalix.pay.channel.order.OrderCallback;

/**
 * The recharge order's answer, handled by InpourPriceProgressCallback.
 */
final class RechargeOrderCallback implements OrderCallback {
    private final InpourPriceProgressCallback callback;

    RechargeOrderCallback(InpourPriceActivity activity, HoldOnProgress progress) {
        this.callback = new InpourPriceProgressCallback(activity, progress);
    }

    @Override
    public final void onResult(int resultCode, String desc, String orderNo) {
        this.callback.onResult(resultCode, desc, orderNo);
    }
}
