/*
 * Handles the account registration result for AccountRegisterFragment. After success, the
 * fragment's phone is the account text that is saved and passed on. Failures toast the server
 * message or the code.
 */
package com.seltalix.login.regist;

import com.seltalix.common.util.SpUtils;
import com.seltalix.common.util.ToastUtils;
import com.seltalix.login.ViewIds2;
import com.seltalix.login.session.LoginResultSender;

final class RegistCallback implements LoginCallback {
    final AccountRegisterFragment fragment;

    RegistCallback(AccountRegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(int code, String msg, int uid, String sign) {
        if (code == ViewIds2.requestSuccess) {
            LoginResultSender.saveUserRecord(fragment.activity, uid, sign, fragment.phone);
            SpUtils.putSpValue(fragment.activity, "seltalix_history_loger", uid);
            LoginResultSender.finishWithUser(fragment.activity, uid, fragment.phone);
        } else if (code != ViewIds2.requestCancelled && code == ViewIds2.requestFailed) {
            ToastUtils.show(fragment.activity, msg);
        } else {
            ToastUtils.show(fragment.activity, code);
        }
        fragment.progressDialog.dismiss();
    }
}
