/*
 * Handler for AccountFragment that moves input focus. Message 1 focuses the username field when
 * its trimmed text is empty and the password field otherwise; other messages are ignored.
 */
package com.seltalix.login.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

final class FocusHandler2 extends Handler {
    final AccountFragment owner;

    FocusHandler2(AccountFragment paramAccountFragment) {
        owner = paramAccountFragment;
    }

    @Override
    public final void handleMessage(Message paramMessage) {
        if (paramMessage.what == 1)
            if (TextUtils.isEmpty(owner.mUsername.getText().toString().trim()))
                owner.mUsername.requestFocus();
            else
                owner.mPwd.requestFocus();
    }
}
