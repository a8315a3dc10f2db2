/*
 * Runnable that starts startup work in order: an asynchronous gamepad toggle through ApkInstaller,
 * given the activity's handler, then an update check.
 */
package com.galdevik.tvmarket.control.home;

import com.galdevik.tvmarket.util.ApkInstaller;
import com.galdevik.tvmarket.util.UpdateChecker;

final class StartupTasksRunnable implements Runnable {
    final MainActivity activity;
    StartupTasksRunnable(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        new ApkInstaller().toggleGamepadAsync(this.activity, this.activity.handler);
    	new UpdateChecker(this.activity).checkUpdate();
    }
}
