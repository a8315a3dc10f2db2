/*
 * Handles the reply to a code request from FindPasswordFragment. On success it shows the sent
 * notice and starts a TimeCount on the send button with 60000 ms and 1000 ms. A server-message
 * code shows the server text, and any other code is shown directly. The progress dialog is
 * dismissed in every branch.
 */
package com.seltalix.login.fragment;

import com.seltalix.common.util.ToastUtils;
import com.seltalix.common.widget.TimeCount;
import com.seltalix.login.ViewIds2;
import com.seltalix.login.messagecode.ResultCallback;

final class CountdownDialogCallback implements ResultCallback {
    final FindPasswordFragment owner;

    CountdownDialogCallback(FindPasswordFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onResult(int resultCode, String desc) {
        if (resultCode == ViewIds2.resultSuccess) {
            ToastUtils.show(owner.activity, ViewIds2.codeSent);
            owner.timeCount = new TimeCount(owner.activity, 60000L, 1000L, owner.sendCodeButton);
            owner.timeCount.start();
        } else if (resultCode == ViewIds2.resultServerMessage) {
            ToastUtils.show(owner.activity, desc);
        } else {
            ToastUtils.show(owner.activity, resultCode);
        }
        owner.progressDialog.dismiss();
    }
}
