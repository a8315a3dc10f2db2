/*
 * Callback that, once notified of completion, re-runs refreshState on the
 * GameDownloadButtonController it was given.
 */
package com.galdevik.tvmarket.model.net.http.download;

import com.galdevik.tvmarket.control.mygame.activity.Callback;

final class DownloadStopListener implements Callback {
    DownloadStopListener(GameDownloadButtonController controller) {
        this.outer = controller;
    }

    @Override
    public final void onDone() {
        this.outer.refreshState();
    }
    
    final GameDownloadButtonController outer;
}
