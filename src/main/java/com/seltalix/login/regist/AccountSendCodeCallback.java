/*
 * Handles the reply to the code request from AccountRegisterFragment: on success it starts a
 * countdown on the send-code button and shows a confirmation toast, and in the other cases it
 * shows an error toast. Every branch ends by dismissing the fragment's progress dialog, which
 * sendCode has to set before this runs.
 */
package com.seltalix.login.regist;

import com.seltalix.common.util.ToastUtils;
import com.seltalix.common.widget.TimeCount;
import com.seltalix.login.ViewIds2;
import com.seltalix.login.messagecode.ResultCallback;

final class AccountSendCodeCallback implements ResultCallback {
    final AccountRegisterFragment owner;

    AccountSendCodeCallback(AccountRegisterFragment owner) {
        this.owner = owner;
    }

    public final void onResult(int code, String message) {
        // Code ViewIds2.viewId46 is the success case; viewId106 shows the message text from the
        // reply, and any other code is passed to the toast as an int.
        if (code == ViewIds2.viewId46) {
            owner.countDownTimer = new TimeCount(owner.activity, 60000, 1000, owner.sendCodeButton);
            owner.countDownTimer.start();
            ToastUtils.show(owner.activity, ViewIds2.viewId26);
        } else if (code == ViewIds2.viewId106) {
            ToastUtils.show(owner.activity, message);
        } else {
            ToastUtils.show(owner.activity, code);
        }
        owner.progressDialog.dismiss();
    }
}
