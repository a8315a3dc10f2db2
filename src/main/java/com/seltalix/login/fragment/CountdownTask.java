/*
 * Timer task that posts message 1 to the owning FindPasswordFragment's handler, so the handling
 * leaves the timer thread.
 */
package com.seltalix.login.fragment;

import java.util.TimerTask;

final class CountdownTask extends TimerTask {
    final FindPasswordFragment owner;

    CountdownTask(FindPasswordFragment paramFindPasswordFragment) {
        owner = paramFindPasswordFragment;
    }

    @Override
    public final void run() {
        owner.handler.sendEmptyMessage(1);
    }
}
