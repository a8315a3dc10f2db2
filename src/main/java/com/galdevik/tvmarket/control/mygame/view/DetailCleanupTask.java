/*
 * Tears down a GameDetailLoading panel's loading overlay. If the clip drawable or image view still
 * exists, it removes the image view from the panel, clears both references, and recycles and
 * clears the background and progress bitmaps.
 */
package com.galdevik.tvmarket.control.mygame.view;

final class DetailCleanupTask implements Runnable {
    final GameDetailLoading panel;

    DetailCleanupTask(GameDetailLoading panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        // loadingFlag ends up true only when imageView was already null.
        panel.loadingFlag = true;
        if (panel.imageView != null) {
            panel.loadingFlag = false;
        }
        if (panel.clipDrawable != null || panel.imageView != null) {
            panel.removeView(panel.imageView);
            panel.clipDrawable = null;
            panel.imageView = null;
            if (panel.backgroundBitmap != null
                    && !panel.backgroundBitmap.isRecycled()) {
                panel.backgroundBitmap.recycle();
                panel.backgroundBitmap = null;
            }
            if (panel.progressBitmap != null
                    && !panel.progressBitmap.isRecycled()) {
                panel.progressBitmap.recycle();
                panel.progressBitmap = null;
            }
        }
    }
}
