/*
 * Handles the result of a phone registration request for PhoneRegisterFragment. On success it
 * stores the user record and the last uid, then finishes the activity with that user. Otherwise it
 * toasts the server message or the code.
 */
package com.seltalix.login.regist;

import com.seltalix.common.util.SpUtils;
import com.seltalix.common.util.ToastUtils;
import com.seltalix.login.ViewIds2;
import com.seltalix.login.session.LoginResultSender;

final class CodeResultCallback implements LoginCallback {
    final PhoneRegisterFragment owner;
    private final String successText;

    CodeResultCallback(PhoneRegisterFragment fragment, String successText) {
        this.owner = fragment;
        this.successText = successText;
    }

    @Override
    public final void onResult(int code, String msg, int uid, String sign) {
        if (code == ViewIds2.requestSuccess) {
            LoginResultSender.saveUserRecord(owner.activity, uid, sign, successText);
            SpUtils.putSpValue(owner.activity, "seltalix_history_loger", uid);
            LoginResultSender.finishWithUser(owner.activity, uid, successText);
        } else if (code == ViewIds2.requestFailed) {
            ToastUtils.show(owner.activity, msg);
        } else {
            ToastUtils.show(owner.activity, code);
        }
        // Runs after every branch, so the progress dialog must already exist when the request
        // starts.
        owner.progressDialog.dismiss();
    }
}
