/*
 * Receives the package manager's install callback for an UpdatePanel. It sends message 6 when the
 * return code is 1 and 7 otherwise, then passes the code to InstallResultHandler with the
 * application context. The callback can arrive off the main thread, which is why results go
 * through the panel's handler.
 */
package com.galdevik.tvmarket.view;

import android.content.Context;
import android.content.pm.IPackageInstallObserver;
import android.net.Uri;

import com.galdevik.tvmarket.app.BaseApplication;
import com.galdevik.tvmarket.util.InstallResultHandler;

final class InstallObserver extends IPackageInstallObserver.Stub {

    final UpdatePanel owner;
    private Context context;
    private Uri uri;
    
    InstallObserver(UpdatePanel de) {
        owner = de;
    }
    
    public final void setContext(Context con) {
        context = con;
    }
    
    public final void setUri(Uri u) {
        uri = u;
    }
    
    @Override
    public final void packageInstalled(String packageName, int returnCode) {
        // 1 表示安装成功
        if (returnCode == 1) {
            owner.handler.sendEmptyMessage(6);
        } else {
            owner.handler.sendEmptyMessage(7);
        }
        InstallResultHandler.handleResult(BaseApplication.getContext(), returnCode);
    }

}
