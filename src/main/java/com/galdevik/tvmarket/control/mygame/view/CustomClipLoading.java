/*
 * A FrameLayout progress bar whose fill is a ClipDrawable level, set from a progress value scaled
 * by 100. Before its image view and clip drawable exist, setProgress posts a CacheBitmapRunnable
 * to the ClipLoadingHandler instead. resetImage posts a LoadingCleanupTask to the same handler,
 * and reset, recycle and setGameId are other names for resetImage and setUrl.
 */
package com.galdevik.tvmarket.control.mygame.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ClipDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class CustomClipLoading extends FrameLayout {
    /**
     * setProgress posts a CacheBitmapRunnable only while this is 0.
     */
    int loadState = 0;
    boolean loaded = false;
    Context context;
    Bitmap backgroundBitmap;
    Bitmap progressBitmap;
    /**
     * Holds the last applied clip level, which is the progress value times 100.
     */
    private int level = 0;
    private String url;
    ImageView imageView;
    ClipDrawable clipDrawable;

    Handler handler = new ClipLoadingHandler(this);

    public CustomClipLoading(Context context) {
        this(context, null, 0);
        this.context = context;
    }

    public CustomClipLoading(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public CustomClipLoading(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;
    }

    /**
     * Runs the work on the handler's thread, not the caller's, by posting a CacheBitmapRunnable
     * with the requested level.
     */
    private synchronized void setLevelDelayed(final int level) {
        handler.post(new CacheBitmapRunnable(this, level));
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    /* The my-games screens' names for setUrl and resetImage. */
    public final void setGameId(String gameId) {
        setUrl(gameId);
    }

    public final void reset() {
        resetImage();
    }

    public final void recycle() {
        resetImage();
    }

    public final void resetImage() {
        handler.post(new LoadingCleanupTask(this));
    }

    public final synchronized void setProgress(final int level) {
        if (imageView == null || clipDrawable == null) {
            if (loadState == 0) {
                setLevelDelayed(level);
            }
        } else if (level > this.level / 100) {
            this.level = level * 100;
            clipDrawable.setLevel(this.level);
        }
    }
}
