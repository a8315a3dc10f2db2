package com.seltalix.recharge;

import com.seltalix.login.ViewIds2;
import com.seltalix.login.bean.resp.LoginResp;
import com.seltalix.login.passwordlogin.LoginCallback;

/**
 * A valid login shows the price options; otherwise the recharge ends as failed.
 */
final class UserInfoCallback implements LoginCallback {
    final InpourPriceActivity activity;

    UserInfoCallback(InpourPriceActivity activity) { this.activity = activity; }

    @Override
    public final void onLoginResult(int code, LoginResp loginResp) {
        this.activity.progress.dismiss();
        if (code == ViewIds2.viewId46) {
            this.activity.layoutOption1.requestFocus();
        } else {
            this.activity.finishWithFailure();
        }
    }
}
