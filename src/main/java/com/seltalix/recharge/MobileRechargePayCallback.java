/*
 * Order callback for the mobile recharge screen. On the code matching ViewIds2.viewId46 it runs a
 * user lookup by the order's user id, closes the DAO, and passes the order number to
 * handlePayResult.
 */
package com.seltalix.recharge;

import com.seltalix.common.util.ToastUtils;
import com.seltalix.login.ViewIds2;
import com.seltalix.login.auth.db.dao.UserInfoDao;
import com.seltalix.pay.channel.order.OrderCallback;

final class MobileRechargePayCallback implements OrderCallback {
    final MobileRechargeActivity activity;

    MobileRechargePayCallback(MobileRechargeActivity activity) { this.activity = activity; }

    @Override
    public final void onResult(int resultCode, String desc, String orderNo) {
        if (resultCode == ViewIds2.viewId46) {
            UserInfoDao manager = new UserInfoDao(this.activity);
            // intValue unboxes the user id because queryByUserId takes an int.
            manager.queryByUserId(this.activity.payOrder.getUserId().intValue());
            // The DAO is closed before handlePayResult runs.
            manager.close();
            this.activity.handlePayResult(orderNo);
        } else if (resultCode == ViewIds2.viewId106) {
            // viewId106 shows the returned description; any other code shows the code itself. Both
            // set result 10001 and finish, so a failure always closes the screen.
            ToastUtils.show(this.activity, desc);
            this.activity.setResult(10001);
            this.activity.finish();
        } else {
            ToastUtils.show(this.activity, resultCode);
            this.activity.setResult(10001);
            this.activity.finish();
        }
    }
}
