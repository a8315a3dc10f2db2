/*
 * Handles the dynamic-number result for CreditCardActivity. A success with a non-empty token opens
 * BankFirstPayActivity_ for request 1 and passes it the pay object, card request, token, order
 * number and pay type. A failure toasts the server message.
 */
package com.seltalix.pay.bank;

import android.content.Intent;

import com.seltalix.common.util.ToastUtils;
import com.seltalix.login.LoginAttrIds;
import com.seltalix.login.ViewIds2;
import com.seltalix.pay.bank.dynnum.DynNumCallback;

final class CreditCardPayCallback
    implements DynNumCallback
{
    final CreditCardActivity activity;

    CreditCardPayCallback(CreditCardActivity creditcardactivity) {
        activity = creditcardactivity;
    }

    @Override
    public final void onResult(int statusCode, String message, String result) {
        // A success whose token is empty does not count as success: it falls to the last branch
        // and toasts the status code.
        if (statusCode == ViewIds2.requestSuccess && !result.isEmpty()) {
            Intent intent = new Intent(activity, BankFirstPayActivity_.class);
            intent.putExtra("object_pay", activity.payObject);
            intent.putExtra("holdinfo", activity.cardRequest);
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
