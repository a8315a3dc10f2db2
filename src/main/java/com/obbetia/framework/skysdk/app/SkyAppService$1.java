/*
 * Forwards the results of a package-stats binder callback to a size listener: the code, data and
 * cache byte counts are delivered as three separate calls, each tagged with the package name fixed
 * at construction.
 */
package com.obbetia.framework.skysdk.app;

import android.content.pm.IPackageStatsObserver$Stub;
import android.content.pm.PackageStats;

class SkyAppService$1 extends IPackageStatsObserver$Stub {
    final SkyAppService appService;
    private final SkyAppService$PackageSizeListener listener;
    /**
     * Package name the sizes are reported under, stored at construction.
     */
    private final String pname;

    SkyAppService$1(SkyAppService service, SkyAppService$PackageSizeListener listener, String pname) {
        this.appService = service;
        this.listener = listener;
        this.pname = pname;
    }

    @Override
    public void onGetStatsCompleted(PackageStats stats, boolean succeeded) {
        // With no listener the callback does nothing, and the succeeded flag is not consulted.
        if(this.listener != null) {
            this.listener.onPackageSize(this.pname, stats.codeSize);
            this.listener.onPackageDataSize(this.pname, stats.dataSize);
            this.listener.onPackageCachedSize(this.pname, stats.cacheSize);
        }

    }
}
