/*
 * Login callback for PayFlatActivity. On success it copies coupon, integral, balance and icon URL
 * from the response into the activity's fields and shows the logged-in page. On resultFailed it
 * toasts the response's description, and on any other code it toasts StringIds.loginError. In
 * every branch the loading dialog is dismissed before the next screen is chosen.
 */
package com.seltalix.pay;

import com.seltalix.common.util.ToastUtils;
import com.seltalix.login.StringIds;
import com.seltalix.login.bean.resp.LoginResp;
import com.seltalix.login.passwordlogin.LoginCallback;

final class PayFlatLoginCallback implements LoginCallback {
    final PayFlatActivity activity;

    PayFlatLoginCallback(PayFlatActivity payFlatActivity) {
        this.activity = payFlatActivity;
    }

    @Override
    public final void onLoginResult(int result, LoginResp payResp) {
        if (result == StringIds.resultSuccess) {
            this.activity.coupon = payResp.getCoupon();
            this.activity.integral = payResp.getIntegral();
            this.activity.balance = payResp.getBalance();
            this.activity.iconUrl = payResp.getIcon();
            this.activity.loadingDialog.dismiss();
            this.activity.showLoggedInPage();
        } else if (result == StringIds.resultFailed) {
            ToastUtils.show(this.activity, payResp.getDesc());
            this.activity.loadingDialog.dismiss();
            // A failed login does not close the activity; it falls back to routeByPayMode.
            this.activity.routeByPayMode();
        } else {
            ToastUtils.show(this.activity, StringIds.loginError);
            this.activity.loadingDialog.dismiss();
            this.activity.routeByPayMode();
        }
    }
}
