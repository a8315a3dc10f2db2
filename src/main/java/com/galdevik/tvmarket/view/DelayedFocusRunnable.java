/*
 * Runnable that starts installing the downloaded APK through the DownloadHandler's owner. It
 * reuses that owner's context and downloadPath, and passes the app's own package name.
 */
package com.galdevik.tvmarket.view;

final class DelayedFocusRunnable implements Runnable {

    final DownloadHandler owner;
    
    DelayedFocusRunnable(DownloadHandler de) {
        owner = de;
    }
    
    @Override
    public final void run() {
        owner.owner.installApk(owner.owner.context, owner.owner.downloadPath,
                owner.owner.context.getPackageName());
    }

}
