/*
 * Timer task that posts message 3 to the activity's handler, so the marquee advances on the
 * handler's looper thread, not the timer thread.
 */
package com.galdevik.tvmarket.control.home;

import java.util.TimerTask;

final class BannerTimerTask extends TimerTask {
    final MainActivity activity;

    BannerTimerTask(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.handler.sendEmptyMessage(3);
    }
}
