/*
 * Moves input focus to the phoneInput field of its FindPasswordFragment when it receives a message
 * whose what is 1; every other message is ignored.
 */
package com.seltalix.login.fragment;

import android.os.Handler;
import android.os.Message;

final class FocusHandler extends Handler {
    final FindPasswordFragment owner;

    FocusHandler(FindPasswordFragment owner) {
        this.owner = owner;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message msg) {
        if (msg.what == 1) {
            this.owner.phoneInput.requestFocus();
        }
    }
}
