package com.galdevik.tvmarket.control.home;

/**
 * Posts message 2, which opens the game center and removes the ad view.
 */
final class SendRemoveMessageRunnable implements Runnable {
    final MainActivity activity;
    SendRemoveMessageRunnable(MainActivity activity0) {
        super();
        this.activity = activity0;
    }

    @Override
    public final void run() {
        this.activity.handler.sendEmptyMessage(2);
    }
}
