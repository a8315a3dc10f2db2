/*
 * Forwards a package-data removal callback to a clear listener, passing on the package name and
 * success flag with null as the third argument.
 */
package com.obbetia.framework.skysdk.app;

import android.content.pm.IPackageDataObserver$Stub;

class SkyAppService$2 extends IPackageDataObserver$Stub {
    final SkyAppService appService;
    private final SkyAppService$PackageDataClearListener listener;

    SkyAppService$2(SkyAppService service, SkyAppService$PackageDataClearListener listener) {
        this.appService = service;
        this.listener = listener;
    }

    @Override
    public void onRemoveCompleted(String packageName, boolean succeeded) {
        // A null listener turns the callback into a no-op.
        if(this.listener != null) {
            this.listener.onDeleteCacheComplete(packageName, succeeded, null);
        }

    }
}
