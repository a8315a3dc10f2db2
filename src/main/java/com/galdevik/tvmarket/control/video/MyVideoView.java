/*
 * Plays a video from a path on its own surface: setVideoPath stores the URI and calls openVideo,
 * which needs both the URI and a surface holder and builds a fresh MediaPlayer that prepares
 * asynchronously. Until the player is prepared, the getters report idle values (position 0,
 * duration -1, not playing), and the key, touch and trackball handlers leave playback alone. The
 * listener objects created in the fields receive this view, and the static setters at the end
 * write its player and flags given the view as an argument. onMeasure sizes the view to the
 * video's aspect ratio.
 */
package com.galdevik.tvmarket.control.video;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.MediaController;

import java.io.IOException;

/**
 * SurfaceView that plays one URI through its own MediaPlayer and acts as the MediaPlayerControl
 * for an optional MediaController. A start or seek requested before preparation is recorded in
 * startWhenPrepared or seekWhenPrepared and does not reach the player.
 */
public class MyVideoView extends SurfaceView implements MediaController.MediaPlayerControl
{
    /**
     * Last buffering percentage; openVideo resets it to 0 for each new player, and it is reported
     * only while a player exists.
     */
    int bufferPercent;
    Context context;
    /**
     * Duration in milliseconds once read; -1 means not read yet, and openVideo resets it for each
     * new player.
     */
    private int cachedDuration;
    private String logTag = "VideoView";
    /**
     * The client listeners stored by the public setters are kept apart from the private listener
     * objects that openVideo actually attaches to the player.
     */
    MediaPlayer.OnCompletionListener onCompletionListener;
    MediaPlayer mediaPlayer = null;
    MediaController mediaController = null;
    MediaPlayer.OnVideoSizeChangedListener videoSizeListener = new VideoSizeListener(this);
    MediaPlayer.OnPreparedListener preparedListener = new MyVideoViewPreparedListener(this);
    MediaPlayer.OnErrorListener onErrorListener;
    MediaPlayer.OnPreparedListener onPreparedListener;
    private MediaPlayer.OnCompletionListener completionListener = new MyVideoViewCompletionListener(this);
    private MediaPlayer.OnErrorListener errorListener = new MyVideoViewErrorListener(this);
    private MediaPlayer.OnBufferingUpdateListener bufferingListener = new BufferingUpdateListener(this);
    int startPosition;
    /**
     * openVideo does nothing while this is null.
     */
    SurfaceHolder surfaceHolder = null;
    private Uri videoUri;
    /**
     * Video size in pixels, 0 until known; while either is 0, onMeasure keeps the size from the
     * measure specs.
     */
    int videoWidth;
    int videoHeight;
    boolean isPrepared;
    boolean startWhenPrepared;
    int surfaceWidth;
    int surfaceHeight;
    int seekWhenPrepared;
    PlaybackListener playbackListener;

    /**
     * Field initializers run before the constructor body, so this callback already exists when
     * init registers it.
     */
    SurfaceHolder.Callback surfaceCallback = new VideoSurfaceCallback(this);
    
    public MyVideoView(Context context)
    {
        super(context);
        this.context = context;
        init();
    }
    
    public MyVideoView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
        this.context = context;
        init();
    }
    
    public MyVideoView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }
    
    /**
     * Clears the video size, registers the surface callback, and lets the view take focus so key
     * events reach onKeyDown.
     */
    private void init()
    {
        this.videoWidth = 0;
        this.videoHeight = 0;
        getHolder().addCallback(this.surfaceCallback);
        getHolder().setType(3);
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
    }
    
    private void toggleController()
    {
        // Called only after mediaController has been checked to be non-null.
        if (this.mediaController.isShowing()) {
            this.mediaController.hide();
        } else {
            this.mediaController.show();
        }
    }
    
    final void openVideo()
    {
        // Without both a URI and a surface this is a no-op, so a path set before the surface
        // exists opens only when openVideo runs again.
        if ((this.videoUri != null) && (this.surfaceHolder != null))
        {
            // Ask the music service to pause before the video starts.
            Intent intent = new Intent("com.android.music.musicservicecommand");
            intent.putExtra("command", "pause");
            this.context.sendBroadcast(intent);
            if (this.mediaPlayer != null)
            {
                // Any previous player is reset and released first, so only one player at a time
                // holds the surface.
                this.mediaPlayer.reset();
                this.mediaPlayer.release();
                this.mediaPlayer = null;
            }
            try
            {
                this.mediaPlayer = new MediaPlayer();
                this.mediaPlayer.setOnPreparedListener(this.preparedListener);
                this.mediaPlayer.setOnVideoSizeChangedListener(this.videoSizeListener);
                // Flags are cleared before prepareAsync so nothing reports the previous video's
                // state while the new one prepares.
                this.isPrepared = false;
                this.cachedDuration = -1;
                this.mediaPlayer.setOnCompletionListener(this.completionListener);
                this.mediaPlayer.setOnErrorListener(this.errorListener);
                this.mediaPlayer.setOnBufferingUpdateListener(this.bufferingListener);
                this.bufferPercent = 0;
                // setDataSource can throw IOException or IllegalArgumentException; the catch below
                // drops them, leaving the new, unprepared player in place with isPrepared false.
                this.mediaPlayer.setDataSource(this.context, this.videoUri);
                this.mediaPlayer.setDisplay(this.surfaceHolder);
                this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                this.mediaPlayer.setScreenOnWhilePlaying(true);
                // prepareAsync returns at once; preparation finishes later through
                // preparedListener.
                this.mediaPlayer.prepareAsync();
                if ((this.mediaPlayer != null) && (this.mediaController != null))
                {
                    this.mediaController.setMediaPlayer(this);
                    View anchorView;
                    // The controller anchors to the parent view when the parent is a View, and to
                    // this view otherwise.
                    if ((getParent() instanceof View)) {
                        anchorView = (View)getParent();
                    } else {
                        anchorView = this;
                    }
                    this.mediaController.setAnchorView(anchorView);
                    // isPrepared was just cleared, so the controller starts out disabled here.
                    this.mediaController.setEnabled(this.isPrepared);
                }
            }
            catch (IOException|IllegalArgumentException ignored) {}
        }
    }
    
    @Override
    public boolean canPause()
    {
        // The controller is told that pausing and seeking in either direction are unsupported,
        // whatever the player itself allows.
        return false;
    }
    
    @Override
    public boolean canSeekBackward()
    {
        return false;
    }
    
    @Override
    public boolean canSeekForward()
    {
        return false;
    }
    
    @Override
    public int getAudioSessionId()
    {
        // No audio session is reported; 0 is returned in every state.
        return 0;
    }
    
    @Override
    public int getBufferPercentage()
    {
        return this.mediaPlayer != null ? this.bufferPercent : 0;
    }
    
    @Override
    public int getCurrentPosition()
    {
        int position = 0;
        if ((this.mediaPlayer != null) && (this.isPrepared)) {
            position = this.mediaPlayer.getCurrentPosition();
        }
        return position;
    }
    
    @Override
    public int getDuration()
    {
        int duration;
        if ((this.mediaPlayer != null) && (this.isPrepared))
        {
            // Example: a prepared 120000 ms video is read once and then served from the cache; a
            // result of 0 or less is not kept as cached, so the player is asked again on the next
            // call.
            if (this.cachedDuration > 0) {
                duration = this.cachedDuration;
            } else {
                this.cachedDuration = this.mediaPlayer.getDuration();
                duration = this.cachedDuration;
            }
        }
        else
        {
            // Without a prepared player the cache is reset and -1 is returned.
            this.cachedDuration = -1;
            duration = this.cachedDuration;
        }
        return duration;
    }
    
    @Override
    public boolean isPlaying()
    {
        return (this.mediaPlayer != null) && (this.isPrepared) ? this.mediaPlayer.isPlaying() : false;
    }
    
    /** The play screens' name for release. */
    public final void stopPlayback()
    {
        release();
    }

    public final void release()
    {
        // Stops and frees the player and drops the reference; isPrepared is left as it is, but
        // every getter also checks for a null player, so they report idle values.
        if (this.mediaPlayer != null)
        {
            this.mediaPlayer.stop();
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
    }
    
    public final void setOnCompletionListener(MediaPlayer.OnCompletionListener listener)
    {
        this.onCompletionListener = listener;
    }
    
    public final void setOnErrorListener(MediaPlayer.OnErrorListener listener)
    {
        this.onErrorListener = listener;
    }
    
    public final void setOnPreparedListener(MediaPlayer.OnPreparedListener listener)
    {
        this.onPreparedListener = listener;
    }
    
    public final void setVideoPath(String path)
    {
        this.videoUri = Uri.parse(path);
        // A new path drops any start or seek pending from the previous one; playback begins only
        // once start is called.
        this.startWhenPrepared = false;
        this.seekWhenPrepared = 0;
        openVideo();
        // requestLayout lets onMeasure run again with the current video size.
        requestLayout();
        invalidate();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // BACK, VOLUME_UP, VOLUME_DOWN, MENU, CALL and ENDCALL skip playback handling and go
        // straight to the superclass.
        if ((this.isPrepared) && (keyCode != KeyEvent.KEYCODE_BACK) && (keyCode != KeyEvent.KEYCODE_VOLUME_UP) && (keyCode != KeyEvent.KEYCODE_VOLUME_DOWN) && (keyCode != KeyEvent.KEYCODE_MENU) && (keyCode != KeyEvent.KEYCODE_CALL) && (keyCode != KeyEvent.KEYCODE_ENDCALL) && (this.mediaPlayer != null) && (this.mediaController != null))
        {
            // HEADSETHOOK and MEDIA_PLAY_PAUSE toggle playback and are consumed. The controller
            // is shown while paused and hidden while playing.
            if ((keyCode == KeyEvent.KEYCODE_HEADSETHOOK) || (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE))
            {
                if (this.mediaPlayer.isPlaying())
                {
                    pause();
                    this.mediaController.show();
                }
                else
                {
                    start();
                    this.mediaController.hide();
                }
                return true;
            }
            // MEDIA_STOP only pauses when playing. Otherwise it toggles the controller like
            // any other key and is still passed on.
            if ((keyCode == KeyEvent.KEYCODE_MEDIA_STOP) && (this.mediaPlayer.isPlaying()))
            {
                pause();
                this.mediaController.show();
            }
            else
            {
                toggleController();
            }
        }
        // Every key except the two play/pause keys also reaches the superclass, whose result is
        // returned.
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // getDefaultSize uses the video's size as the preferred size, bounded by the measure spec.
        int width = getDefaultSize(this.videoWidth, widthMeasureSpec);
        int height = getDefaultSize(this.videoHeight, heightMeasureSpec);
        // Shrink one side so the video keeps its aspect ratio.
        if ((this.videoWidth > 0) && (this.videoHeight > 0))
        {
            // Example: a 1920 x 1080 video in a 1280 x 1000 space gives 1920 * 1000 > 1080 * 1280,
            // so height becomes 1080 * 1280 / 1920 = 720; integer division truncates any fraction.
            if (this.videoWidth * height > this.videoHeight * width) {
                height = this.videoHeight * width / this.videoWidth;
            } else if (this.videoWidth * height < this.videoHeight * width) {
                width = this.videoWidth * height / this.videoHeight;
            }
        }
        setMeasuredDimension(width, height);
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if ((this.isPrepared) && (this.mediaPlayer != null) && (this.mediaController != null)) {
            toggleController();
        }
        // Returning false leaves the event unconsumed, so other handlers can still act on it.
        return false;
    }
    
    @Override
    public boolean onTrackballEvent(MotionEvent event)
    {
        if ((this.isPrepared) && (this.mediaPlayer != null) && (this.mediaController != null)) {
            toggleController();
        }
        return false;
    }
    
    @Override
    public void pause()
    {
        if ((this.mediaPlayer != null) && (this.isPrepared) && (this.mediaPlayer.isPlaying())) {
            this.mediaPlayer.pause();
        }
        // Clearing startWhenPrepared also cancels a start requested before preparation.
        this.startWhenPrepared = false;
    }
    
    @Override
    public void seekTo(int msec)
    {
        if ((this.mediaPlayer != null) && (this.isPrepared)) {
            this.mediaPlayer.seekTo(msec);
        } else {
            // The position is kept in seekWhenPrepared while the player is not prepared.
            this.seekWhenPrepared = msec;
        }
    }
    
    @Override
    public void start()
    {
        if ((this.mediaPlayer != null) && (this.isPrepared))
        {
            this.mediaPlayer.start();
            this.startWhenPrepared = false;
        }
        else
        {
            // The start is deferred by setting startWhenPrepared when there is no prepared player.
            this.startWhenPrepared = true;
        }
    }
    /**
     * The static setters below write fields of the view passed in, not of this.
     */
    static void setPrepared(MyVideoView view, boolean prepared)
    {
        view.isPrepared = prepared;
    }

    /** VideoSurfaceCallback's name for setSeekWhenPrepared. */
    static void setSeekPosition(MyVideoView view, int position)
    {
        setSeekWhenPrepared(view, position);
    }

    static void setSeekWhenPrepared(MyVideoView view, int position)
    {
        view.seekWhenPrepared = position;
    }

    static void setStartWhenPrepared(MyVideoView view, boolean start)
    {
        view.startWhenPrepared = start;
    }

    static void setMediaPlayer(MyVideoView view, MediaPlayer player)
    {
        // Replaces the reference only; the previous player is not stopped or released here.
        view.mediaPlayer = player;
    }
}
