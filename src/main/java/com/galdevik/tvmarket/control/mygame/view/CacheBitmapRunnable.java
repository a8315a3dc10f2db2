/*
 * Snapshots the loading view's drawing cache as a color bitmap and makes a grayscale copy with
 * QrCodeUtils. It then sends message 1, with the given index in arg1, to the view's handler so the
 * handler thread builds the clip overlay. loadState goes up on every run. Bitmaps that are already
 * set are kept, so a run with both set only increments loadState and sends the message.
 */
package com.galdevik.tvmarket.control.mygame.view;

import android.graphics.Bitmap;
import android.os.Message;

import com.galdevik.tvmarket.control.mygame.utils.QrCodeUtils;

final class CacheBitmapRunnable implements Runnable {
	final CustomClipLoading loadingView;
	final int index;

	CacheBitmapRunnable(CustomClipLoading customClipLoading, int index) {
		loadingView = customClipLoading;
		this.index = index;
	}
	
	@Override
    public final void run() {
        loadingView.loadState++;
        if (loadingView.backgroundBitmap == null) {
            loadingView.destroyDrawingCache();
            loadingView.buildDrawingCache();
            Bitmap cache = loadingView.getDrawingCache();
            if (cache != null) {
                loadingView.backgroundBitmap = Bitmap.createBitmap(cache);
            }
        }
        // The grayscale copy needs a color source. If the snapshot failed, both fields stay null
        // and the message is still sent.
        if (loadingView.progressBitmap == null && loadingView.backgroundBitmap != null) {
            loadingView.progressBitmap = QrCodeUtils.toGrayscale(loadingView.backgroundBitmap);
        }
        Message message = loadingView.handler.obtainMessage();
        message.what=1;
        message.arg1=index;
        loadingView.handler.sendMessage(message);
    }
}
