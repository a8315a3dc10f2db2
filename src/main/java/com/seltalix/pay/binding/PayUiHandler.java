package com.seltalix.pay.binding;

import android.app.Activity;

import com.seltalix.PayOrder;

/**
 * Callbacks the payment flow uses to show messages, open payment and close dialogs.
 */
public interface PayUiHandler {
    void showToast(String string);
    void startPay(Activity activity, String orderNum, PayOrder orderInfo);


    void dismissDialog();
}
