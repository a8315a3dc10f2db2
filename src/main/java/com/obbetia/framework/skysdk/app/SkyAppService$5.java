/*
 * Forwards a package-move binder callback to a move listener, reporting the location the owning
 * service looks up once the move completes.
 */
package com.obbetia.framework.skysdk.app;

import android.content.pm.IPackageMoveObserver$Stub;

class SkyAppService$5 extends IPackageMoveObserver$Stub {
    /**
     * Owning service, needed to query the installed location.
     */
    final SkyAppService appService;
    private final SkyAppService$PageMoveListener listener;

    SkyAppService$5(SkyAppService service, SkyAppService$PageMoveListener listener) {
        this.appService = service;
        this.listener = listener;
    }

    @Override
    public void packageMoved(String packageName, int returnCode) {
        // With no listener the lookup is skipped.
        if(this.listener != null) {
            // report the location the package ended up in, not the move result code
            this.listener.onPackageMoved(packageName, this.appService.getPackageInstalledLocation(packageName));
        }

    }
}
