/*
 * UI callbacks handed to PaymentStarter: show a toast, show the payment view, start paying by
 * order number, and dismiss the dialog.
 */
package com.seltalix.pay.binding;

import android.app.Activity;

import com.seltalix.PayOrder;

public interface PayUiHandler {
    void showToast(String string);
    void showPayment(Activity activity, String appId, PayOrder orderInfo);

    // 以订单号开始支付
    void startPay(Activity activity, String orderNum, PayOrder orderInfo);


    void dismissDialog();
}
