/*
 * A FrameLayout progress bar for the game detail screen, drawn as a ClipDrawable level equal to
 * progress times 100. setProgress does nothing until setActive(true). While both the image view
 * and the clip drawable are null, it starts a BitmapCaptureThread with the level instead.
 * resetImage posts a DetailCleanupTask to the GameDetailLoadingHandler.
 */
package com.galdevik.tvmarket.control.mygame.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ClipDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class GameDetailLoading extends FrameLayout {

    int level = 0;
    private Boolean active = false;
    Bitmap backgroundBitmap;
    Bitmap progressBitmap;
    ImageView imageView;
    ClipDrawable clipDrawable;

    Boolean loadingFlag = false;
    Context context;

    Handler handler = new GameDetailLoadingHandler(this);

    public GameDetailLoading(Context context) {
        super(context);
        this.context = context;
    }

    public GameDetailLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public GameDetailLoading(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public GameDetailLoading(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        this.context = context;
    }

    public final void resetImage() {
        handler.post(new DetailCleanupTask(this));
    }

    /**
     * Unlike CustomClipLoading, the level may go down here. If only one of imageView and
     * clipDrawable is set, the call changes nothing.
     */
    public final void setProgress(int level) {
        if (!active) {
            return;
        }
        if (imageView == null && clipDrawable == null) {
            (new BitmapCaptureThread(this, level)).start();
            return;
        }
        if (imageView != null && clipDrawable != null) {
            this.level = level * 100;
            clipDrawable.setLevel(this.level);
        }
    }

    public final void setActive(Boolean isActive) {
        active = isActive;
    }


}
