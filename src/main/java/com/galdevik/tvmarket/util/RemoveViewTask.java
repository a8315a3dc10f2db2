/*
 * Removes PackageHelper's overlay view from its window manager when run.
 */
package com.galdevik.tvmarket.util;

final class RemoveViewTask implements Runnable {
    RemoveViewTask() {
    }

    @Override
    public final void run() {
        PackageHelper.windowManager.removeView(PackageHelper.overlayView);
    }
}
