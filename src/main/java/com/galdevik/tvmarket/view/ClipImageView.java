/*
 * Neither method calls the ImageView superclass, so the drawable, padding and scale type are not
 * drawn or set. Only the stored bitmap is painted.
 */
package com.galdevik.tvmarket.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 只绘制通过 setImageBitmap 设置的位图，替换时回收旧位图
 */
public class ClipImageView extends ImageView {

    private Bitmap bitmap;

    public ClipImageView(Context context) {
        super(context);
    }

    public ClipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClipImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap != null) {
            // Drawn at the view's top-left corner at the bitmap's own pixel size, with no scaling
            // or clipping to padding.
            canvas.drawBitmap(bitmap, 0, 0, new Paint());

        }
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // The old bitmap is recycled only when it differs from the new one and is still live, so
        // callers must not use it after replacing it.
        if (this.bitmap != null && this.bitmap != bitmap && !this.bitmap.isRecycled()) {
            this.bitmap.recycle();
            this.bitmap = null;
        }
        this.bitmap = bitmap;
        invalidate();
    }

}
