/*
 * Timer task whose run, on the Timer's own thread, only sends empty message 1 to the owning
 * AccountFragment's handler.
 */
package com.seltalix.login.fragment;

import java.util.TimerTask;

final class CountdownTask2 extends TimerTask {
    final AccountFragment owner;

    CountdownTask2(AccountFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.handler.sendEmptyMessage(1);
    }
}
