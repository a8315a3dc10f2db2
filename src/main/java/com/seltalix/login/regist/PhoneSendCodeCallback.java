/*
 * Handles the code request reply for PhoneRegisterFragment. On success it shows a toast and starts
 * a countdown on the send-code button; for any other code it shows the message text from the
 * reply. The shared progress dialog is dismissed in every case.
 */
package com.seltalix.login.regist;

import com.seltalix.common.util.ToastUtils;
import com.seltalix.common.widget.TimeCount;
import com.seltalix.login.ViewIds2;
import com.seltalix.login.messagecode.ResultCallback;

final class PhoneSendCodeCallback implements ResultCallback {
    final PhoneRegisterFragment owner;

    PhoneSendCodeCallback(PhoneRegisterFragment owner) {
        this.owner = owner;
    }

    public final void onResult(int code, String message) {
        // Only ViewIds2.viewId46 counts as success; the countdown is built with 60000 and 1000
        // over the send-code button.
        if (code == ViewIds2.viewId46) {
            ToastUtils.show(owner.activity, ViewIds2.viewId26);
            owner.countDownTimer = new TimeCount(owner.activity, 60000, 1000, owner.sendCodeButton);
            owner.countDownTimer.start();
        } else {
            ToastUtils.show(owner.activity, message);
        }
        owner.progressDialog.dismiss();
    }
}
