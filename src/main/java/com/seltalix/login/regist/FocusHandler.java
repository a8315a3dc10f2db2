/*
 * Handler that moves focus to the phone field when it gets message 1 and ignores other message
 * codes. It runs on its own looper's thread, so FocusTask can post to it from the Timer thread.
 */
package com.seltalix.login.regist;

import android.os.Handler;
import android.os.Message;

final class FocusHandler extends Handler {
    final PhoneRegisterFragment owner;

    FocusHandler(PhoneRegisterFragment owner) {
        this.owner = owner;
    }

    public final void handleMessage(Message message) {
        if (message.what == 1) {
            this.owner.phoneEdit.requestFocus();
        }
    }
}
