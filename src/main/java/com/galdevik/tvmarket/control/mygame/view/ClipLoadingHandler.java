/*
 * Handles message 1 for a CustomClipLoading and either tears down or builds its clip overlay. When
 * loaded is set, both cached bitmaps are recycled and cleared. Otherwise a full-size ImageView is
 * added with progressBitmap as its background and a top-anchored vertical clip of backgroundBitmap
 * on top. The parent item's thumbnail is then hidden and arg1 is passed to setProgress. Both
 * branches clear loaded.
 */
package com.galdevik.tvmarket.control.mygame.view;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

final class ClipLoadingHandler extends Handler {
	/**
	 * Holds the last arg1 received, which is the value passed to setProgress.
	 */
	int progress;
	final CustomClipLoading loadingView;

    ClipLoadingHandler(CustomClipLoading customClipLoading) {
		loadingView = customClipLoading;
	}
    
    @Override
    public final void handleMessage(final Message msg) {
        switch (msg.what) {
        case 1:
            if (loadingView.loaded) {
                // Only bitmaps not already recycled are recycled, and each field is nulled so that
                // the next CacheBitmapRunnable takes a fresh snapshot.
                if (loadingView.backgroundBitmap != null && !loadingView.backgroundBitmap.isRecycled()) {
                    loadingView.backgroundBitmap.recycle();
                    loadingView.backgroundBitmap = null;
                }

                if (loadingView.progressBitmap != null && !loadingView.progressBitmap.isRecycled()) {
                    loadingView.progressBitmap.recycle();
                    loadingView.progressBitmap = null;
                }
                loadingView.loaded = false;
            } else {

                progress = msg.arg1;
                // The loading view must sit exactly two levels below a MyGameItemView; any other
                // layout throws a ClassCastException here.
                final MyGameItemView viewItem=(MyGameItemView) (loadingView.getParent().getParent());
                loadingView.imageView = new ImageView(loadingView.context);
                
                loadingView.addView(loadingView.imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
                loadingView.imageView.setBackgroundDrawable(new BitmapDrawable(loadingView.progressBitmap));
                ClipDrawable clipDrawable = new ClipDrawable(new BitmapDrawable(loadingView.backgroundBitmap), Gravity.TOP, ClipDrawable.VERTICAL);
                loadingView.imageView.setImageDrawable(clipDrawable);
                // Keeps the instance that is actually drawn on the view, so code holding the view
                // can change its clip level.
                loadingView.clipDrawable = (ClipDrawable) loadingView.imageView.getDrawable();
                viewItem.getThumbView().setVisibility(View.INVISIBLE);
                loadingView.setProgress(progress);
                loadingView.loaded = false;
            }
            break;
        default:
            break;
        }
    }
}
