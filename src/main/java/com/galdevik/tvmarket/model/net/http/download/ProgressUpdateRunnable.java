/*
 * Runnable that sets the controller's loading view to a progress value fixed at construction;
 * bindGame posts it with a one-second delay.
 */
package com.galdevik.tvmarket.model.net.http.download;

final class ProgressUpdateRunnable implements Runnable {
    ProgressUpdateRunnable(GameDownloadController controller, int position) {
        this.outer = controller;
        this.position = position;
    }

    @Override
    public final void run() {
        this.outer.loadingView.setProgress(this.position);
    }

    final GameDownloadController outer;
    final int position;
}
