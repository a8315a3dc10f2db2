/*
 * Finishes MyVideoView setup once the player is prepared: it marks the view prepared, notifies the
 * client, enables the controller and records the video size. A seek and a start stored on the view
 * before preparation are applied at once when the content has no frame size. For sized video they
 * are applied only when the surface already matches that size.
 */
package com.galdevik.tvmarket.control.video;

import android.media.MediaPlayer;

final class MyVideoViewPreparedListener
        implements android.media.MediaPlayer.OnPreparedListener
{

    MyVideoViewPreparedListener(MyVideoView myvideoview)
    {
        view = myvideoview;
    }

    public final void onPrepared(MediaPlayer mediaplayer)
    {
        MyVideoView.setPrepared(view, true);
        if(view.onPreparedListener != null)
            view.onPreparedListener.onPrepared(view.mediaPlayer);
        if(view.mediaController != null)
            view.mediaController.setEnabled(true);
        view.videoWidth = mediaplayer.getVideoWidth();
        view.videoHeight = mediaplayer.getVideoHeight();
        // A zero width or height means there is no frame size to wait for, so the stored seek and
        // start run now.
        if(view.videoWidth == 0 || view.videoHeight == 0)
        {
            if(view.seekWhenPrepared != 0)
            {
                view.mediaPlayer.seekTo(view.seekWhenPrepared);
                // Resetting the stored seek to 0 marks it as used, so the position check above
                // skips it next time.
                MyVideoView.setSeekWhenPrepared(view, 0);
            }
            if(view.startWhenPrepared)
            {
                view.mediaPlayer.start();
                MyVideoView.setStartWhenPrepared(view, false);
            }
        } else
        {
            // If the surface is a different size, the stored seek and start stay pending, and this
            // method does not apply them.
            view.getHolder().setFixedSize(view.videoWidth, view.videoHeight);
            if(view.surfaceWidth == view.videoWidth && view.surfaceHeight == view.videoHeight)
            {
                if(view.seekWhenPrepared != 0)
                {
                    view.mediaPlayer.seekTo(view.seekWhenPrepared);
                    MyVideoView.setSeekWhenPrepared(view, 0);
                }
                if(view.startWhenPrepared)
                {
                    view.mediaPlayer.start();
                    MyVideoView.setStartWhenPrepared(view, false);
                    if(view.mediaController != null)
                        view.mediaController.show();
                } else
                if(!view.isPlaying() && (view.seekWhenPrepared != 0 || view.getCurrentPosition() > 0) && view.mediaController != null)
                    view.mediaController.show(0);
            }
        }
    }

    final MyVideoView view;
}
