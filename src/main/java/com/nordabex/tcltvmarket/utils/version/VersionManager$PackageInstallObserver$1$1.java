package com.nordabex.tcltvmarket.utils.version;

class ToggleGamepadRunnable implements Runnable {
    final VersionManager$PackageInstallObserver$1 observerCallback;

    ToggleGamepadRunnable(VersionManager$PackageInstallObserver$1 observerCallback) {
        this.observerCallback = observerCallback;
    }

    public void run() {
        this.observerCallback.this$1.this$0.toggleGamepadFromRemote(this.observerCallback.this$1.this$0.context, true);
    }
}
