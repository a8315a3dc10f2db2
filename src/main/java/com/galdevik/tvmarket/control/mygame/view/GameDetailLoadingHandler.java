/*
 * Handles message 0 for GameDetailLoading and stores arg1 as progress. When loadingFlag is set,
 * the overlay ImageView is removed and both bitmaps are recycled and cleared. Otherwise a
 * full-size ImageView is added with progressBitmap behind a top-anchored vertical clip of
 * backgroundBitmap, and the clip level is set from progress. Both branches clear loadingFlag.
 */
package com.galdevik.tvmarket.control.mygame.view;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

final class GameDetailLoadingHandler extends Handler {
	int progress;
	final GameDetailLoading loadingView;
	
	GameDetailLoadingHandler(GameDetailLoading gameDetailLoading) {
		loadingView = gameDetailLoading;
	}
	
	@Override
	public final void handleMessage(final Message msg) {
	    switch(msg.what) {
	    case 0:
	        progress = msg.arg1;
	        if(loadingView.loadingFlag){
	            if(loadingView.imageView!=null){
	                // The view is removed before its bitmaps are recycled, so nothing on screen
	                // still draws a recycled bitmap.
	                loadingView.removeView(loadingView.imageView);
	                loadingView.imageView = null;
	            }
	            if(loadingView.backgroundBitmap!=null&&!loadingView.backgroundBitmap.isRecycled()){
	                loadingView.backgroundBitmap.recycle();
	                loadingView.backgroundBitmap = null;
	            }
	            if(loadingView.progressBitmap!=null&&!loadingView.progressBitmap.isRecycled()){
	                loadingView.progressBitmap.recycle();
	                loadingView.progressBitmap = null;
	            }
	            loadingView.loadingFlag = false;
	        }else{
	            loadingView.imageView = new ImageView(loadingView.context);

	            loadingView.addView(loadingView.imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
	            loadingView.imageView.setBackgroundDrawable(new BitmapDrawable(loadingView.progressBitmap));

	            ClipDrawable clipDrawable = new ClipDrawable(new BitmapDrawable(loadingView.backgroundBitmap), Gravity.TOP, ClipDrawable.VERTICAL);
	            loadingView.imageView.setImageDrawable(clipDrawable);
	            loadingView.clipDrawable = (ClipDrawable) loadingView.imageView.getDrawable();
	            // ClipDrawable levels run from 0 to 10000, so a progress of 0 to 100 times 100
	            // covers the full range. For example, progress 40 gives level 4000, which shows
	            // the top 40% of backgroundBitmap over progressBitmap.
	            loadingView.level = progress * 100;
	            loadingView.clipDrawable.setLevel(loadingView.level);
	            // Redraws the view so the new level shows at once.
	            loadingView.invalidate();
	            loadingView.loadingFlag = false;
	        }
	        break;
	    default:
	        break;
	    }
	}
}
