/*
 * Runnable that posts message 2, so the handler opens the game center and removes the ad image on
 * its own thread.
 */
package com.galdevik.tvmarket.control.home;

final class SendRemoveMessageRunnable implements Runnable {
    final MainActivity activity;
    SendRemoveMessageRunnable(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.handler.sendEmptyMessage(2);
    }
}
