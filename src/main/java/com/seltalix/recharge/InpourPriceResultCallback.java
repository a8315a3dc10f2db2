/*
 * Result listener that closes the activity with the chosen price when the code is 0, and otherwise
 * shows a toast and leaves the activity open.
 */
package com.seltalix.recharge;

import android.content.Intent;

import com.seltalix.common.util.ToastUtils;
import com.seltalix.login.ViewIds2;
import com.seltalix.pay.request.callback.ResultCodeListener;

final class InpourPriceResultCallback implements ResultCodeListener {
    final InpourPriceActivity activity;

    InpourPriceResultCallback(InpourPriceActivity activity) { this.activity = activity; }

    @Override
    public final void onResultCode(int resultCode) {
        if (resultCode == 0) {
            // The intent carries rechargePrice, user id and user name, with coupon and integral
            // both fixed at 0.
            Intent intent = new Intent();
            intent.putExtra("seltalix_recharge_price", this.activity.rechargePrice);
            intent.putExtra("coupon", 0);
            intent.putExtra("integral", 0);
            intent.putExtra("userid", this.activity.payOrder.getUserId());
            intent.putExtra("username", this.activity.userName);
            // Result code 10000 goes back to the caller with the intent; finish follows so the
            // caller receives it.
            this.activity.setResult(10000, intent);
            this.activity.finish();
            // Returning here keeps the failure toast below from showing after a successful result.
            return;
        }
        ToastUtils.show(this.activity, ViewIds2.viewId99);
    }
}
