/*
 * Receives the login result through the LoginCallback handed to JavaScriptUtils in setupWebView. A
 * resultCode of 0 passes info to LoginSessionHelper.finishWithUserInfo. Any other code shows
 * message as a toast, sets activity result 5 and finishes the activity. It reads owner.activity,
 * which setupWebView assigns before creating this callback.
 */
package com.seltalix.login.fragment;

import com.seltalix.common.util.ToastUtils;
import com.seltalix.login.fragment.utils.LoginCallback;
import com.seltalix.login.fragment.utils.LoginInfo;
import com.seltalix.login.session.LoginSessionHelper;

final class WechatLoginCallback implements LoginCallback {

    final WechatLoginFragment owner;

    WechatLoginCallback(WechatLoginFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onLoginResult(int resultCode, String message, LoginInfo info) {
        if (resultCode == 0) {
            LoginSessionHelper.finishWithUserInfo(this.owner.activity, info);
        } else {
            ToastUtils.show(this.owner.activity, message);
            this.owner.activity.setResult(5);
            this.owner.activity.finish();
        }
    }
}
