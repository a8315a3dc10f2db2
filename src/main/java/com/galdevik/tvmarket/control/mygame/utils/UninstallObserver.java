package com.galdevik.tvmarket.control.mygame.utils;

import android.content.Intent;
import android.content.pm.IPackageDeleteObserver;
import android.os.Bundle;
import android.widget.TextView;

import com.galdevik.tvmarket.entity.Group;
import com.galdevik.tvmarket.model.database.SyncDbFacade;
import com.galdevik.tvmarket.model.entity.MyGameInfo;

/**
 * Receives the result of a package deletion and hands it to the UI handler
 * as a {@link PackageDeletedTask}.
 */
final class UninstallObserver extends IPackageDeleteObserver.Stub {
    TextView statusView;
    String packageName;
    private int returnCode;
    final GameInstallHelper owner;

    UninstallObserver(GameInstallHelper owner) {
        this.owner = owner;
    }

    public final void setReturnCode(int rc) {
        this.returnCode = rc;
    }

    public final void setStatusView(TextView v) {
        this.statusView = v;
    }

    public final void setPackageName(String name) {
        this.packageName = name;
    }

    /**
     * Removes the stored row for {@code pkg}, broadcasts it with opType 112
     * and deletes the game's local files.
     */
    public final void notifyInstalled(String pkg) {
        // quotes are doubled so the package name cannot break out of the where clause
        Group results = SyncDbFacade.queryList(MyGameInfo.class, " packageName='" + String.valueOf(pkg).replace("'", "''") + "'");
        // Only the first matching row is removed; with no match nothing is broadcast or deleted.
        if (results != null && results.size() > 0) {
            MyGameInfo myGameInfo = (MyGameInfo) results.get(0);
            SyncDbFacade.deleteEntity(myGameInfo);
            Intent f = new Intent("com.galdevik.tvmarket.app_installed");
            Bundle fData = new Bundle();
            fData.putInt("opType", 112);
            fData.putSerializable("myGameInfo", myGameInfo);
            f.putExtra("data", fData);
            // The broadcast is sent before the files are deleted; the row is already gone from the
            // database.
            owner.context.sendBroadcast(f);
            GameInstallHelper.deleteLocalFiles(myGameInfo);
        }
    }

    @Override
    public final void packageDeleted(String packageName, int returnCode) {
        // Called on a binder thread; the result is posted to the UI handler before touching views.
        owner.handler.post(new PackageDeletedTask(this, returnCode, packageName));
    }
}
