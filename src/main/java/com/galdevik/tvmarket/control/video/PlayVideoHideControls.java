/*
 * Runnable that makes the activity's video container and hint view invisible. Posting it lets
 * callers hide them on the UI thread.
 */
package com.galdevik.tvmarket.control.video;

import android.view.View;

final class PlayVideoHideControls implements Runnable {

    final PlayVideoActivity activity;

    PlayVideoHideControls(PlayVideoActivity playvideoactivity) {
        activity = playvideoactivity;
    }

    public final void run() {
        activity.videoContainer.setVisibility(View.INVISIBLE);
        activity.hintView.setVisibility(View.INVISIBLE);
    }

}
