/*
 * Handles DebitCardActivity's dynamic-number result. A success with a non-empty token starts
 * BankFirstPayActivity_ for request 1, using the login enter and exit animations. It passes the
 * activity's pay info, HoldInfo, the token, the order number and the pay type. A failure toasts
 * the server message.
 */
package com.seltalix.pay.bank;

import android.content.Intent;

import com.seltalix.common.util.ToastUtils;
import com.seltalix.login.LoginAttrIds;
import com.seltalix.login.ViewIds2;
import com.seltalix.pay.bank.dynnum.DynNumCallback;

final class DebitCardPayCallback
    implements DynNumCallback
{
    final DebitCardActivity activity;
    DebitCardPayCallback(DebitCardActivity debitcardactivity) {
        activity = debitcardactivity;
    }

    @Override
    public final void onResult(int statusCode, String message, String result) {
        // A success with an empty token drops to the last branch, which toasts the status code.
        if ((statusCode == ViewIds2.requestSuccess) && (!result.isEmpty())) {
        	Intent intent = new Intent(activity, BankFirstPayActivity_.class);
        	intent.putExtra("object_pay", activity.payInfo);
        	intent.putExtra("holdinfo", activity.holdInfo);
            intent.putExtra("token", result);
            intent.putExtra("orderNo", activity.orderNo);
            intent.putExtra("seltalix_type", activity.payType);
            activity.startActivityForResult(intent, 1);
            activity.overridePendingTransition(LoginAttrIds.enterAnim, LoginAttrIds.exitAnim);
        } else if (statusCode == ViewIds2.requestFailed) {
            ToastUtils.show(activity, message);
        } else {
            ToastUtils.show(activity, statusCode);
        }
    }
}
