/*
 * Starts a payment for a PayOrder and reports to a PayUiHandler. The second overload also takes a
 * balance value, group, user and order ids.
 */
package com.seltalix.pay.binding;

import android.app.Activity;
import android.content.Context;

import com.seltalix.PayOrder;

public interface PaymentStarter {
    void startPay(Activity activity, String gameId, PayOrder orderInfo, PayUiHandler payUiHandler);

    void startPay(Context activity, int extraResBalance, String gameId, String gameGroup, String uid, String orderId,
                  PayUiHandler payUiHandler, PayOrder orderInfo);

}
