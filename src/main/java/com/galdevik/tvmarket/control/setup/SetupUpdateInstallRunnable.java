/*
 * Starts installing the downloaded update by passing the activity, its apkPath and its own package
 * name to the activity's installApk. SetupUpdateHandler posts it one second after entering the
 * installing state.
 */
package com.galdevik.tvmarket.control.setup;

final class SetupUpdateInstallRunnable implements Runnable {

    final SetupUpdateHandler handler;

    SetupUpdateInstallRunnable(SetupUpdateHandler handler) {
        super();
        this.handler = handler;
    }

    @Override
    public final void run() {
        SetupUpdateActivity activity = this.handler.setupActivity;
        SetupUpdateActivity context = this.handler.setupActivity;
        String apkPath = activity.apkPath;
        String packageName = context.getPackageName();
        activity.installApk(context, apkPath, packageName);
    }
}
