/*
 * Adapts LoginCallback to a PayFlatLoginCallback built once for the given activity, forwarding
 * each result code and login answer unchanged.
 */
package com.seltalix.pay;

import com.seltalix.login.bean.resp.LoginResp;
import com.seltalix.login.passwordlogin.LoginCallback;

/**
 * The saved user's login on the pay screen; the answer fills the screen (PayFlatLoginCallback).
 */
final class PayFlatLoginListener implements LoginCallback {
    private final PayFlatLoginCallback callback;

    PayFlatLoginListener(PayFlatActivity payFlatActivity) {
        this.callback = new PayFlatLoginCallback(payFlatActivity);
    }

    @Override
    public final void onLoginResult(int result, LoginResp payResp) {
        this.callback.onLoginResult(result, payResp);
    }
}
