/*
 * Maps a get-code outcome onto the SmsRequestCallback. On success the localized sent tip goes to
 * onSuccess, a server refusal shows its desc, and any other code is shown as its own string
 * resource.
 */
package com.seltalix.pay.phone.timer;

import android.content.Context;

import com.seltalix.login.ViewIds2;
import com.seltalix.pay.binding.SmsRequestCallback;
import com.seltalix.pay.phone.getcode.ResultCallback;

/**
 * 获取手机验证码请求的回调
 */
final class GetCodeCallback implements ResultCallback {
    private final Context context;
    private final SmsRequestCallback callback;
    final PaymentLauncherImpl dispatcher;

    GetCodeCallback(PaymentLauncherImpl dispatcher, SmsRequestCallback callback, Context context) {
        this.dispatcher = dispatcher;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onResult(int code, String msg) {
        if (code == ViewIds2.resultOk) {
            String sendSuccessText = context.getString(ViewIds2.codeSentTip);
            callback.onSuccess(sendSuccessText);
            //发送短信验证码成功
        } else if (code == ViewIds2.resultFailed) {
            callback.showMessage(msg);
        } else {
            // Here code is used as a string resource id, so codes such as networkError and
            // signVerifyFailed must name strings.
            callback.showMessage(context.getString(code));
        }
    }
}
