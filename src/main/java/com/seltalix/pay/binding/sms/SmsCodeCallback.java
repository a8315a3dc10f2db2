package com.seltalix.pay.binding.sms;

import com.seltalix.pay.phone.getcode.ResultCallback;

/**
 * 短信验证码发送结果
 */
public interface SmsCodeCallback extends ResultCallback {
}
