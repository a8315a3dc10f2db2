/*
 * Routes a login result for AccountFragment, keeping the phone passed at construction for saving
 * the session.
 */
package com.seltalix.login.fragment;

import com.seltalix.login.bean.resp.LoginResp;
import com.seltalix.common.util.ToastUtils;
import com.seltalix.login.ViewIds2;
import com.seltalix.login.passwordlogin.LoginCallback;
import com.seltalix.login.session.LoginSessionHelper;

final class ResetResultCallback implements LoginCallback {
    final AccountFragment fragment;
    private final String phone;

    ResetResultCallback(AccountFragment fragment, String phone) {
        super();
        this.fragment = fragment;
        this.phone = phone;
    }

    @Override
    public final void onLoginResult(int resultCode, LoginResp resp) {
        // Success stores the session from resp and the saved phone; login failure goes to
        // handleLoginFailure; a server-description code toasts resp.getDesc(), so resp must be
        // non-null in that case; any other code is toasted directly.
        if (resultCode == ViewIds2.result_success) {
            LoginSessionHelper.saveLoginSession(this.fragment.activity,
                    resp, this.phone);
        } else if (resultCode == ViewIds2.result_login_failure) {
            this.fragment.handleLoginFailure(resultCode);
        } else if (resultCode == ViewIds2.result_server_desc) {
            ToastUtils.show(this.fragment.activity, resp.getDesc());
        } else {
            ToastUtils.show(this.fragment.activity, resultCode);
        }

        // Runs after whichever branch was taken, so the progress dialog closes for every result
        // code.
        this.fragment.progressDialog.dismiss();
    }
}
