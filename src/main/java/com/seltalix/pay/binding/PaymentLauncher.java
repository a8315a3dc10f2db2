/*
 * Launches a request with a business type, request string, params, phone, name and level, and
 * reports through a SmsRequestCallback. One overload adds fromId, and requestSmsCode asks for a
 * code for an order.
 */
package com.seltalix.pay.binding;

import android.content.Context;

public interface PaymentLauncher {
    void launch(Context context, int bizType, String requsetStr, String params, String extra, String phone,
                String punishName, String level, SmsRequestCallback requestCallback);

    void launch(Context context, int bizType, String requsetStr, String params, String extra, String phone,
                String punishName, String level, String fromId,
                SmsRequestCallback requestCallback);

    void requestSmsCode(Context context, String orderId, int bizType);
}
