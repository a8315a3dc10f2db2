/*
 * Handles the code-request reply for ForgetPasswordFragment. Success starts a TimeCount on the
 * send button with 60000 ms and 1000 ms and shows the sent notice. A server-message code shows the
 * server text and other codes are shown directly. The progress dialog is dismissed in every
 * branch.
 */
package com.seltalix.login.fragment;

import com.seltalix.common.util.ToastUtils;
import com.seltalix.common.widget.TimeCount;
import com.seltalix.login.ViewIds2;
import com.seltalix.login.messagecode.ResultCallback;

final class SendCodeCallback implements ResultCallback {
    final ForgetPasswordFragment owner;

    SendCodeCallback(ForgetPasswordFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onResult(int resultCode, String desc) {
        if (resultCode == ViewIds2.resultSuccess) {
            owner.timeCount = new TimeCount(owner.activity, 60000L, 1000L, owner.mSendMessageButton);
            owner.timeCount.start();
            ToastUtils.show(owner.activity, ViewIds2.codeSent);
        } else if (resultCode == ViewIds2.resultServerMessage) {
            ToastUtils.show(owner.activity, desc);
        } else {
            ToastUtils.show(owner.activity, resultCode);
        }
        owner.progressDialog.dismiss();
    }
}
