/*
 * Runnable that makes the activity's video container and hint view visible again. It is the
 * counterpart of PlayVideoHideControls.
 */
package com.galdevik.tvmarket.control.video;

import android.view.View;

final class PlayVideoShowControls implements Runnable {

    final PlayVideoActivity activity;

    PlayVideoShowControls(PlayVideoActivity playvideoactivity) {
        activity = playvideoactivity;
    }

    public final void run() {
        activity.videoContainer.setVisibility(View.VISIBLE);
        activity.hintView.setVisibility(View.VISIBLE);
    }

}
