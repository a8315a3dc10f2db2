/*
 * Receives the system's package-install callback for a game and turns it into app state.
 * packageInstalled reports the result right away and posts an InstallResultRunnable on the
 * helper's handler 500 ms later. That runnable reads the launch label and status view held here,
 * so both must be set before the result arrives. On success it calls onInstalled. onInstalled
 * marks the game's database row installed, records its launcher activity, broadcasts the change
 * and deletes the downloaded files.
 */
package com.galdevik.tvmarket.control.mygame.utils;

import android.content.Intent;
import android.content.pm.IPackageInstallObserver;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.widget.TextView;

import com.galdevik.tvmarket.app.BaseApplication;
import com.galdevik.tvmarket.entity.Group;
import com.galdevik.tvmarket.model.database.SyncDbFacade;
import com.galdevik.tvmarket.model.entity.MyGameInfo;
import com.galdevik.tvmarket.util.InstallResultHandler;
import com.galdevik.tvmarket.util.PackageHelper;

import java.util.List;

final class PackageInstallObserver extends IPackageInstallObserver.Stub
{
  String launchLabel;
  TextView statusView;
  final GameInstallHelper owner;

  PackageInstallObserver(GameInstallHelper owner)
  {
    this.owner = owner;
  }

  public final void setStatusView(TextView statusView)
  {
    this.statusView = statusView;
  }

  public final void onInstalled(String pkg) {
    // Only the first matching row is used; with no match nothing is updated, broadcast or deleted.
    Group group = SyncDbFacade.queryList(MyGameInfo.class, " packageName='" + pkg + "'");
    if (group != null && group.size() > 0)
    {
      MyGameInfo myGameInfo = (MyGameInfo)group.get(0);
      myGameInfo.setState(2);
      List<ResolveInfo> launcherActivities = PackageHelper.queryLauncherActivities(this.owner.context, pkg);
      // The first launcher activity found becomes the stored launch activity; with none, the
      // previous value is kept.
      if (launcherActivities != null && launcherActivities.size() > 0)
        myGameInfo.setLaunchAct(launcherActivities.get(0).activityInfo.name);
      SyncDbFacade.update(myGameInfo);
      Intent intent = new Intent("com.galdevik.tvmarket.app_installed");
      Bundle bundle = new Bundle();
      // Receivers of app_installed read opType 111 and the updated MyGameInfo from the bundle
      // stored under extra "data".
      bundle.putInt("opType", 111);
      bundle.putSerializable("myGameInfo", myGameInfo);
      intent.putExtra("data", bundle);
      this.owner.context.sendBroadcast(intent);
      GameInstallHelper.setInstallingPackage((String) null);
      GameInstallHelper.deleteLocalFiles(myGameInfo);
    }
  }

  @Override
  public final void packageInstalled(String pkg, int result)
  {
    // The UI work is deferred through the handler, while the report below runs at once with the
    // source given as "unknown".
    this.owner.handler.postDelayed(new InstallResultRunnable(this, result, pkg), 500L);
    InstallResultHandler.reportInstallResult(BaseApplication.getContext(), pkg, this.launchLabel, "unknown", result);
  }

  public final void setLaunchLabel(String launchLabel)
  {
    this.launchLabel = launchLabel;
  }
}
