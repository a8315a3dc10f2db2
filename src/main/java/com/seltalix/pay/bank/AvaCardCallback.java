/*
 * Receives the bank-list result for AvaCardActivity. On success the bank names and codes go to
 * loadCards, a failure toasts the server message, and any other status toasts the status code
 * itself.
 */
package com.seltalix.pay.bank;

import com.seltalix.common.util.ToastUtils;
import com.seltalix.login.ViewIds2;
import com.seltalix.pay.bank.banklist.BanklistCallback;

final class AvaCardCallback
    implements BanklistCallback
{
    final AvaCardActivity activity;

    AvaCardCallback(AvaCardActivity avacardactivity) {
        activity = avacardactivity;
    }

    @Override
    public final void onResult(int statusCode, String message, String[] bankNames, String[] bankCode) {
        if (statusCode == ViewIds2.requestSuccess) {
            activity.loadCards(statusCode, message, bankNames, bankCode);
        } else if (statusCode == ViewIds2.requestFailed) {
            ToastUtils.show(activity, message);
        } else {
            ToastUtils.show(activity, statusCode);
        }
        // Runs after every branch, so the progress dialog closes whatever the outcome.
        activity.progress.dismiss();
    }
}
