package com.seltalix.pay.binding.verify;

/**
 * 验证码校验结果
 */
public interface ResultCallback extends com.seltalix.pay.phone.verifycode.ResultCallback {
}
