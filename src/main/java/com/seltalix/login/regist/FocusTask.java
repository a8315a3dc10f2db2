/*
 * Timer task that runs on the Timer's own thread and only posts message 1 to the fragment's
 * handler, which does the view work.
 */
package com.seltalix.login.regist;

import java.util.TimerTask;

final class FocusTask extends TimerTask {
    final PhoneRegisterFragment owner;

    FocusTask(PhoneRegisterFragment owner) {
        this.owner = owner;
    }

    public final void run() {
        this.owner.handler.sendEmptyMessage(1);
    }
}
