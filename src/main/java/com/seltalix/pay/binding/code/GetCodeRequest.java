/*
 * Builds the phone getcode request with the same arguments in the same order, and forwards
 * requestGetCode and its callback to it; each wrapper holds one request built once at
 * construction.
 */
package com.seltalix.pay.binding.code;

import android.content.Context;

import com.seltalix.pay.binding.sms.SmsCodeCallback;

/**
 * 获取短信验证码请求(见phone.getcode.GetCodeRequest)
 */
public final class GetCodeRequest {
    private final com.seltalix.pay.phone.getcode.GetCodeRequest request;

    public GetCodeRequest(Context context, String telephone, String atetId,
                          String appId, int userId, String productId, String deviceCode, String secretKey) {
        request = new com.seltalix.pay.phone.getcode.GetCodeRequest(context, telephone, atetId,
                appId, userId, productId, deviceCode, secretKey);
    }

    public final void requestGetCode(SmsCodeCallback callback) {
        request.requestGetCode(callback);
    }
}
