/*
 * Starts the two stages of phone payment. One startPay sends the phone payment request and routes
 * its reply through PhoneOLPayResultCallback. The other starts a GetOrderInfoTimer for the order,
 * given a total timeout and a query interval.
 */
package com.seltalix.pay.phone.timer;

import android.app.Activity;
import android.content.Context;

import com.seltalix.PayOrder;
import com.seltalix.common.widget.GetOrderInfoTimer;
import com.seltalix.pay.binding.PayUiHandler;
import com.seltalix.pay.binding.PaymentStarter;
import com.seltalix.pay.phone.request.PhoneOLPayCallback;
import com.seltalix.pay.phone.request.PhoneOLPayRequest;

public final class PaymentStarterImpl implements PaymentStarter {

    @Override
    public final void startPay(Activity context, String orderNum, PayOrder payOrder,
                               PayUiHandler binding) {
        // 6 * 60 * 1000 = 360000 ms, six minutes in all; the interval is 5000 ms, five seconds.
        long outTime = 6 * 60 * 1000;
        long reqInterval = 5 * 1000;

        GetOrderInfoTimer timer = new GetOrderInfoTimer(context, outTime, reqInterval, orderNum,
                payOrder, new PayTimerListener(this, binding));
        timer.start();
    }

    @Override
    public final void startPay(Context context, int userId, String atetId,
                               String appId, String telephone,
                               String secretKey, PayUiHandler uiHandler, PayOrder payOrder) {
        PhoneOLPayRequest request = new PhoneOLPayRequest(context, userId, atetId,
                appId, telephone, secretKey);
        // The callback receives this context and later casts it to Activity, so it must be one.
        PhoneOLPayCallback callback = new PhoneOLPayResultCallback(this, uiHandler,
                context, payOrder);
        request.requestPay(callback);
    }

}
