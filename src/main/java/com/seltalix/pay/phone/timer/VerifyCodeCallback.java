/*
 * Maps the code-verification outcome onto the SmsRequestCallback. On resultOk it calls
 * requestSmsCode with the stored phone number and user id, which in PayLauncherImpl marks the
 * binding as done and stores the number. Every other outcome goes to onFailure.
 */
package com.seltalix.pay.phone.timer;

import android.content.Context;

import com.seltalix.login.ViewIds2;
import com.seltalix.pay.binding.SmsRequestCallback;
import com.seltalix.pay.phone.verifycode.ResultCallback;

/**
 * 手机验证码校验请求的结果回调类
 */
final class VerifyCodeCallback implements ResultCallback {
    private final Context context;
    private final SmsRequestCallback callback;
    private final String telephone;
    private final int userId;
    final PaymentLauncherImpl dispatcher;

    VerifyCodeCallback(PaymentLauncherImpl dispatcher, SmsRequestCallback callback,
                       Context context, String telephone, int userId) {
        this.dispatcher = dispatcher;
        this.callback = callback;
        this.context = context;
        this.telephone = telephone;
        this.userId = userId;
    }

    @Override
    public void onResult(int code, String msg) {
        if (code == ViewIds2.resultOk) {
            //校验手机验证码接口请求成功
            callback.requestSmsCode(context, telephone, userId);
        } else if (code == ViewIds2.resultFailed) {
            //返回错误信息
            callback.onFailure(msg);
        } else {
            // Other codes, such as networkError or signVerifyFailed, are string resource ids.
            callback.onFailure(context.getString(code));
        }
    }

}
