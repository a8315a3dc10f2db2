/*
 * Runnable that tears down a CustomClipLoading view. It removes the image view, drops the clip
 * drawable, recycles both bitmaps and nulls their fields. It then shows the thumbnail of the
 * MyGameItemView two parents up.
 */
package com.galdevik.tvmarket.control.mygame.view;

final class LoadingCleanupTask implements Runnable {
	final CustomClipLoading loading;
	
	LoadingCleanupTask(CustomClipLoading loading) {
		this.loading = loading;
	}
	
	public final void run() {
		this.loading.loaded = true;
		// loaded ends true only when there was no image view to remove.
		if (this.loading.imageView != null) {
			this.loading.loaded = false;
			this.loading.removeView(this.loading.imageView);
		}
		this.loading.clipDrawable = null;
		// A bitmap is recycled only while it is still live, and its field is then nulled.
		if (this.loading.backgroundBitmap != null && !this.loading.backgroundBitmap.isRecycled()) {
			this.loading.backgroundBitmap.recycle();
			this.loading.backgroundBitmap = null;
		}
		if (this.loading.progressBitmap != null && !this.loading.progressBitmap.isRecycled()) {
			this.loading.progressBitmap.recycle();
			this.loading.progressBitmap = null;
		}
		((MyGameItemView) this.loading.getParent().getParent()).getThumbView().setVisibility(0);
	}
}
