/*
 * Background thread that fills the shared bitmaps of a GameDetailLoading view and then notifies
 * that view's handler. It snapshots the view's drawing cache into backgroundBitmap, derives a
 * grayscale progressBitmap from it, and then posts message 0 carrying the position.
 */
package com.galdevik.tvmarket.control.mygame.view;

import android.graphics.Bitmap;
import android.os.Message;

import com.galdevik.tvmarket.control.mygame.utils.QrCodeUtils;

final class BitmapCaptureThread extends Thread {
	final GameDetailLoading loading;
	
	final int position;
	
	BitmapCaptureThread(GameDetailLoading loading, int paramInt) {
		this.loading = loading;
		this.position = paramInt;
	}
	
	public final void run() {
		// Each bitmap is made only while its field is null, so a later run reuses earlier results.
		if (this.loading.backgroundBitmap == null) {
			// The old cache is dropped first so the snapshot reflects the current drawing.
			loading.destroyDrawingCache();
			loading.buildDrawingCache();
			Bitmap drawingCache = this.loading.getDrawingCache();
			if (drawingCache != null)
				this.loading.backgroundBitmap = Bitmap.createBitmap(drawingCache);
		}
		// Grayscale needs a live source, so a null or recycled background leaves progressBitmap
		// null.
		if (this.loading.progressBitmap == null && this.loading.backgroundBitmap != null && !this.loading.backgroundBitmap.isRecycled())
			this.loading.progressBitmap = QrCodeUtils.toGrayscale(this.loading.backgroundBitmap);
		// The message is sent even when no bitmap could be made.
		Message message = this.loading.handler.obtainMessage();
		message.what = 0;
		message.arg1 = this.position;
		this.loading.handler.sendMessage(message);
	}
}
