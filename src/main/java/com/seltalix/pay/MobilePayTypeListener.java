/*
 * Pay-type callback for MobilePayActivity. On success it starts payment with the returned mode. On
 * any other result it passes handlePayType the mode stored under seltalix_paytype in the private
 * seltalix_sp preferences, or an empty string if nothing is stored.
 */
package com.seltalix.pay;

import com.seltalix.login.StringIds;
import com.seltalix.pay.paytype.PayTypeCallback;

final class MobilePayTypeListener implements PayTypeCallback {
    final MobilePayActivity activity;

    MobilePayTypeListener(MobilePayActivity mobilePayActivity) {
        this.activity = mobilePayActivity;
    }

    @Override
    public final void onPayTypeResult(int result, String payMode) {
        if (result == StringIds.resultSuccess) {
            MobilePayActivity.startPayment(this.activity, payMode);
            return;
        }
        this.activity.handlePayType(this.activity.getSharedPreferences("seltalix_sp", 0).getString("seltalix_paytype", ""));
    }
}
