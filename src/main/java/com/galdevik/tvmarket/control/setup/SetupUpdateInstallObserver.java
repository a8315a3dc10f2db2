/*
 * Receives the package installer's result for the update and turns it into message 6 or 7 on the
 * activity's SetupUpdateHandler. It then reports the package name and return code through
 * InstallResultHandler using the application context.
 */
package com.galdevik.tvmarket.control.setup;

import android.content.Context;
import android.content.pm.IPackageInstallObserver;
import android.net.Uri;

import com.galdevik.tvmarket.app.BaseApplication;
import com.galdevik.tvmarket.util.InstallResultHandler;

final class SetupUpdateInstallObserver extends IPackageInstallObserver.Stub {

    final SetupUpdateActivity setupActivity;
    private Context context;
    private Uri uri;

    SetupUpdateInstallObserver(SetupUpdateActivity activity) {
        super();
        this.setupActivity = activity;
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    public final void setUri(Uri uri) {
        this.uri = uri;
    }

    @Override
    public final void packageInstalled(String packageName, int returnCode) {
        // Return code 1 means the install succeeded
        if(returnCode == 1) {
            // packageInstalled arrives through a binder interface, possibly off the main thread,
            // so the UI changes are sent to the handler as messages instead of being made here.
            this.setupActivity.updateHandler.sendEmptyMessage(6);
        } else {
            this.setupActivity.updateHandler.sendEmptyMessage(7);
        }

        Context appContext = BaseApplication.getContext();
        InstallResultHandler.reportInstallResult(appContext, packageName, "tvmarket", "update", returnCode);
    }
}
