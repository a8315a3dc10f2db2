/*
 * Routes the phone payment reply to the PayUiHandler. On resultOk it starts order polling for the
 * returned order number, on resultFailed it shows the server message, and for any other code it
 * shows that code as a string resource.
 */
package com.seltalix.pay.phone.timer;

import android.app.Activity;
import android.content.Context;

import com.seltalix.PayOrder;
import com.seltalix.login.ViewIds2;
import com.seltalix.pay.binding.PayUiHandler;
import com.seltalix.pay.phone.request.PhoneOLPayCallback;

final class PhoneOLPayResultCallback implements PhoneOLPayCallback {
    private final Context context;
    private final PayUiHandler uiHandler;
    private final PayOrder payOrder;
    final PaymentStarterImpl starter;

    PhoneOLPayResultCallback(PaymentStarterImpl starter, PayUiHandler uiHandler, Context context, PayOrder payOrder) {
        this.starter = starter;
        this.uiHandler = uiHandler;
        this.context = context;
        this.payOrder = payOrder;
    }

    @Override
    public void onResult(int code, String msg, String orderNum) {
        if (code == ViewIds2.resultOk) {
            //手机快捷支付成功,开始订单查询
            uiHandler.startPay((Activity) context, orderNum, payOrder);
        } else if (code == ViewIds2.resultFailed) {
            uiHandler.showToast(msg);
        } else {
            uiHandler.showToast(context.getString(code));
        }
    }
}
