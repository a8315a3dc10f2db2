/*
 * Handles a verification result. Success calls the fragment's confirmBind, and customMessage shows
 * the returned text. Any other status value is itself passed to the toast as a string resource id.
 */
package com.seltalix.pay.binding;

import com.seltalix.common.util.ToastUtils;
import com.seltalix.login.StringIds;
import com.seltalix.pay.binding.verify.ResultCallback;

/**
 * 请求结果回调，成功后确认绑定
 */
final class PayResultListener implements ResultCallback {

    final PayFragment fragment;

    PayResultListener(PayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(int status, String msg) {
        if (status == StringIds.success) {
            fragment.confirmBind();
        } else if (status == StringIds.customMessage) {
            ToastUtils.show(fragment.activity, msg);
        } else {
            ToastUtils.show(fragment.activity, status);
        }
    }
}
