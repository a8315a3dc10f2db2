/*
 * Interface with a single no-argument hook, onPlaybackTick, that returns nothing.
 */
package com.galdevik.tvmarket.control.video;

public interface PlaybackCallback {

    void onPlaybackTick();

}
