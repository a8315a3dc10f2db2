/*
 * Handles player errors for MyVideoView by hiding its controller and then offering the error to
 * the client's error listener.
 */
package com.galdevik.tvmarket.control.video;

import android.media.MediaPlayer;

final class MyVideoViewErrorListener implements android.media.MediaPlayer.OnErrorListener
{

    MyVideoViewErrorListener(MyVideoView myvideoview)
    {
        view = myvideoview;
    }

    public final boolean onError(MediaPlayer mediaplayer, int what, int extra)
    {
        if(view.mediaController != null)
            view.mediaController.hide();
        if(view.onErrorListener == null || !view.onErrorListener.onError(view.mediaPlayer, what, extra))
            if(view.getWindowToken() != null)
                view.context.getResources();
        // Returning true tells MediaPlayer the error was handled, so MediaPlayer does not also
        // call its completion listener afterwards.
        return true;
    }

    final MyVideoView view;
}
