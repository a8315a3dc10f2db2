/*
 * Pay-type callback for PayFlatActivity. Success hands the returned mode to startPayment. Any
 * other result passes handlePayType the mode stored under seltalix_paytype in the private
 * seltalix_sp preferences, or an empty string when none is stored.
 */
package com.seltalix.pay;

import com.seltalix.login.StringIds;
import com.seltalix.pay.paytype.PayTypeCallback;

final class PayFlatTypeListener implements PayTypeCallback {
    final PayFlatActivity activity;

    PayFlatTypeListener(PayFlatActivity payFlatActivity) {
        this.activity = payFlatActivity;
    }

    @Override
    public final void onPayTypeResult(int result, String payMode) {
        if (result == StringIds.resultSuccess) {
            PayFlatActivity.startPayment(this.activity, payMode);
            return;
        }
        PayFlatActivity.handlePayType(this.activity, this.activity.getSharedPreferences("seltalix_sp", 0).getString("seltalix_paytype", ""));
    }
}
