/*
 * Validates phone input and starts the matching server call. The first launch checks the number
 * and requests an SMS code; the second checks the number and the entered code and asks the server
 * to verify them. A failed check is turned into text with context.getString on the validator's
 * result and reported without any network call. requestSmsCode, reached after successful
 * verification, saves the number through SpUtils under a per-user key.
 */
package com.seltalix.pay.phone.timer;

import android.content.Context;

import com.seltalix.common.util.SpUtils;
import com.seltalix.login.ViewIds2;
import com.seltalix.pay.binding.PaymentLauncher;
import com.seltalix.pay.binding.SmsRequestCallback;
import com.seltalix.pay.phone.getcode.GetCodeRequest;
import com.seltalix.pay.phone.validate.PhoneNumberChecker;
import com.seltalix.pay.phone.verifycode.VerifyCodeRequest;

public final class PaymentLauncherImpl implements PaymentLauncher {

    @Override
    public final void requestSmsCode(Context context, String telephone, int userId) {
        // The key is per user, for example userId 42 gives seltalix_bind_phone_42, so users do not
        // overwrite each other's number.
        String phoneKey = "seltalix_bind_phone_" + userId;
        SpUtils.putSpValue(context, phoneKey, telephone);
    }

    @Override
    public final void launch(Context context, int userId, String appId, String atetId,
                       String productId, String deviceCode, String telephone,
                       String secretKey, SmsRequestCallback callback) {
        //手机号合法性校验
        int validate = PhoneNumberChecker.validatePhone(telephone);
        // Any result other than resultOk is a string resource id that names the problem.
        if (validate == ViewIds2.resultOk) {
            GetCodeRequest request = new GetCodeRequest(context, telephone,
                    atetId, appId, userId, productId, deviceCode, secretKey);
            GetCodeCallback resultCallback = new GetCodeCallback(this, callback, context);
            request.requestGetCode(resultCallback);
        } else {
            String msg = context.getString(validate);
            // Rejected input goes to showMessage here, while the verify overload reports it
            // through onFailure.
            callback.showMessage(msg);
        }
    }

    @Override
    public final void launch(Context context, int userId, String appId,
                       String atetId, String productId, String deviceCode,
                       String telephone, String captcha, String secretKey,
                       SmsRequestCallback callback) {
        //手机号、手机验证码合法性校验
        int validate = PhoneNumberChecker.validatePhoneAndCode(telephone, captcha);
        if (validate == ViewIds2.resultOk) {

            // Runs only after validatePhoneAndCode returned resultOk. parseInt drops leading
            // zeros, so "012345" becomes 12345, and it throws NumberFormatException on non-digits
            // or on values above 2147483647.
            int captchaNum = Integer.parseInt(captcha);
            VerifyCodeRequest request = new VerifyCodeRequest(context, userId, appId, atetId,
                    productId, deviceCode, telephone, captchaNum, secretKey);
            VerifyCodeCallback resultCallback = new VerifyCodeCallback(this, callback,
                    context, telephone, userId);
            request.requestVerifyCode(resultCallback);
        } else {
            String msg = context.getString(validate);
            callback.onFailure(msg);
        }
    }
}
