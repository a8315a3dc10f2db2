/*
 * Runnable that makes the activity's overlay layout and overlay hint visible. Posting it with a
 * delay shows them later.
 */
package com.galdevik.tvmarket.control.video;

import android.view.View;

final class PlayVideo2ShowControls implements Runnable {

    final PlayVideoActivity2 activity;

    PlayVideo2ShowControls(PlayVideoActivity2 playvideoactivity) {
        activity = playvideoactivity;
    }

    public final void run() {
        activity.overlayLayout.setVisibility(View.VISIBLE);
        activity.overlayHint.setVisibility(View.VISIBLE);
    }

}
