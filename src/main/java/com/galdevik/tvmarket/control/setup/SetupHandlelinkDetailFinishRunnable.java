/*
 * Finishes SetupHandlelinkDetailActivity when run, so the close can be posted to run later.
 */
package com.galdevik.tvmarket.control.setup;

final class SetupHandlelinkDetailFinishRunnable implements Runnable {

    final SetupHandlelinkDetailActivity setupActivity;

    SetupHandlelinkDetailFinishRunnable(SetupHandlelinkDetailActivity activity) {
        super();
        this.setupActivity = activity;
    }

    @Override
    public final void run() {
        this.setupActivity.finish();
    }
}
