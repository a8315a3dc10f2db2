/*
 * Links the order-info timer to the payment UI. When the timer reports that it has finished, the
 * target handler's dialog is dismissed. No other timer event is handled here.
 */
package com.seltalix.pay.phone.timer;

import com.seltalix.common.widget.GetOrderInfoTimer;
import com.seltalix.pay.binding.PayUiHandler;

final class PayTimerListener implements GetOrderInfoTimer.TimerResultListener {

    final PaymentStarterImpl This;
    private final PayUiHandler target;

    PayTimerListener(final PaymentStarterImpl ref, final PayUiHandler target) {
        this.This = ref;
        this.target = target;
    }

    @Override
    public final void onTimerFinish() {
        target.dismissDialog();
    }
}
