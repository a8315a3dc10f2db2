/*
 * Handles the bank-number lookup result for BankNumActivity. On success the returned string is
 * passed to openAgreement; a failure toasts the server message, and any other status toasts the
 * status code itself.
 */
package com.seltalix.pay.bank;

import com.seltalix.common.util.ToastUtils;
import com.seltalix.login.ViewIds2;
import com.seltalix.pay.bank.banknum.BankNumResultListener;

final class BankNumCallback
    implements BankNumResultListener
{
    final BankNumActivity activity;
    BankNumCallback(BankNumActivity banknumactivity) {
        activity = banknumactivity;
    }

    @Override
    public final void onResult(int statusCode, String message, String result) {
        if (statusCode == ViewIds2.requestSuccess) {
            activity.openAgreement(result);
        } else if (statusCode == ViewIds2.requestFailed) {
            ToastUtils.show(activity, message);
        } else {
            ToastUtils.show(activity, statusCode);
        }
    }
}
