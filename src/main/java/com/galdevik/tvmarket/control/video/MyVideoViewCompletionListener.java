/*
 * Forwards the player's completion to the owning MyVideoView: it hides the view's media controller
 * if one is set, then passes the view's own player to the client's completion listener when one is
 * registered.
 */
package com.galdevik.tvmarket.control.video;

import android.media.MediaPlayer;

final class MyVideoViewCompletionListener
        implements android.media.MediaPlayer.OnCompletionListener
{

    MyVideoViewCompletionListener(MyVideoView myvideoview)
    {
        view = myvideoview;
    }

    public final void onCompletion(MediaPlayer mediaplayer)
    {
        if(view.mediaController != null)
            view.mediaController.hide();
        if(view.onCompletionListener != null)
            view.onCompletionListener.onCompletion(view.mediaPlayer);
    }

    final MyVideoView view;
}
