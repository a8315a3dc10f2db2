/*
 * Receives a login result for a pending order on the pay activity. On success it copies coupon,
 * integral, balance and icon from the response and marks the activity logged in, then shows its
 * pages for the order. Any other code shows a failure toast and goes straight to payment for the
 * same order without account data.
 */
package com.seltalix.pay;

import com.seltalix.common.util.ToastUtils;
import com.seltalix.login.ResIds;
import com.seltalix.login.bean.resp.LoginResp;
import com.seltalix.login.passwordlogin.LoginCallback;

final class LoginResultHandler implements LoginCallback {

    private final String orderNo;
    final MobilePayActivity activity;

    LoginResultHandler(MobilePayActivity activity, String orderNo) {
        this.activity = activity;
        this.orderNo = orderNo;
    }

    @Override
    public final void onLoginResult(int resultCode, LoginResp loginResponse) {
        if (resultCode == ResIds.codeSuccess) {
            activity.coupon = loginResponse.getCoupon();
            activity.integral = loginResponse.getIntegral();
            activity.balance = loginResponse.getBalance();
            activity.icon = loginResponse.getIcon();
            activity.isLogin = true;
        } else {
            ToastUtils.show(activity, ResIds.tipLoginFailed);
            // 8 is View.GONE, so the loading view is hidden on both paths before the next screen
            // appears.
            activity.loadingView.setVisibility(8);
            activity.startPayment(orderNo);
            return;
        }
        activity.loadingView.setVisibility(8);
        activity.showPages(orderNo);
    }
}
