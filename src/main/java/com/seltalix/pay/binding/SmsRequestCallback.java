/*
 * Receives an SMS code request, plain messages, and success or failure text from a launch.
 */
package com.seltalix.pay.binding;

import android.content.Context;

public interface SmsRequestCallback {
    void requestSmsCode(Context context, String code, int bizType);
    void showMessage(String message);
    void onSuccess(String message);
    void onFailure(String message);
}
