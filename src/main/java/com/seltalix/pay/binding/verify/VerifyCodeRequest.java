package com.seltalix.pay.binding.verify;

import android.content.Context;

/**
 * 提交短信验证码请求(见phone.verifycode.VerifyCodeRequest)
 */
public final class VerifyCodeRequest {
    private final com.seltalix.pay.phone.verifycode.VerifyCodeRequest request;

    public VerifyCodeRequest(Context context, int userId, String appId, String atetId,
                             String productId, String deviceCode, String telephone, int captcha,
                             String secretKey) {
        request = new com.seltalix.pay.phone.verifycode.VerifyCodeRequest(context, userId, appId,
                atetId, productId, deviceCode, telephone, captcha, secretKey);
    }

    public final void requestVerifyCode(ResultCallback callback) {
        request.requestVerifyCode(callback);
    }
}
