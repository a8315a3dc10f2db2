/*
 * Posts message code 0 to the activity's handler on every timer run, so each tick's work runs on
 * the handler's thread.
 */
package com.galdevik.tvmarket.control.classify.special;

import java.util.TimerTask;

final class MessageTimerTask extends TimerTask {
    final GameSpecialActivity activity;

    MessageTimerTask(GameSpecialActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.handler.sendEmptyMessage(0);
    }
}
