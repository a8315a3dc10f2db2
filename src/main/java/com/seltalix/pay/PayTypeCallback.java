/*
 * Handles the pay-mode answer for PayFlatActivity and picks the next step. Modes "1", "2" and "3"
 * all narrow payMethod to the SELTALIX channel code, then either ask for login when no user id is
 * known or request the order directly. Mode "0" fetches the device's allowed pay types, which come
 * back through PayFlatTypeListener.
 */
package com.seltalix.pay;

import com.seltalix.common.util.ToastUtils;
import com.seltalix.login.ResIds;
import com.seltalix.pay.channel.PayChannel;
import com.seltalix.pay.mode.request.PayModeCallback;
import com.seltalix.pay.paytype.PayTypeFetcher;

final class PayTypeCallback implements PayModeCallback {

    final PayFlatActivity activity;

    PayTypeCallback(PayFlatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int resultCode, String payMode) {
        // A failed request ends the screen with 10001 through dismissAndFinish. A successful
        // answer with a mode outside "0" to "3" takes no branch.
        if (resultCode == ResIds.codeSuccess) {
            activity.payMode = payMode;
            String payChannel;
            if (activity.payMode.equalsIgnoreCase("1")) {
                payChannel = PayChannel.SELTALIX.getChannelCode();
                activity.payMethod = payChannel;
                // A userId of 0 means neither the order nor the preferences held a user, so
                // payment waits for login and onActivityResult continues the flow.
                if (activity.userId == 0) {
                    ToastUtils.show(activity, ResIds.tipLoginFirst);
                    activity.startLogin();
                } else {
                    activity.startPayment(activity.payUrl);
                }
            } else if (activity.payMode.equalsIgnoreCase("2")) {
                payChannel = PayChannel.SELTALIX.getChannelCode();
                activity.payMethod = payChannel;
                if (activity.userId == 0) {
                    ToastUtils.show(activity, ResIds.tipLoginFirst);
                    activity.startLogin();
                } else {
                    activity.startPayment(activity.payUrl);
                }
            } else if (activity.payMode.equalsIgnoreCase("0")) {
                new PayTypeFetcher(activity.getApplicationContext(), activity.payObject.getDeviceId()).requestPayType(new PayFlatTypeListener(activity));
            } else if (activity.payMode.equalsIgnoreCase("3")) {
                payChannel = PayChannel.SELTALIX.getChannelCode();
                activity.payMethod = payChannel;
                if (activity.userId == 0) {
                    ToastUtils.show(activity, ResIds.tipLoginFirst);
                    activity.startLogin();
                } else {
                    activity.startPayment(activity.payUrl);
                }
            }
        } else {
            activity.dismissAndFinish();
        }
    }
}
