/*
 * Applies one package-install result reported by PackageInstallObserver. On success it updates the
 * status text, calls the observer's onInstalled and shows a success toast. On failure it has the
 * helper broadcast the failure and clear the status view, then shows a failure toast. Both paths
 * end by clearing GameInstallHelper.installingPackage.
 */
package com.galdevik.tvmarket.control.mygame.utils;

import com.galdevik.tvmarket.Layouts;
import com.galdevik.tvmarket.control.mygame.activity.GameDetailActivity;
import com.galdevik.tvmarket.view.CustomToast;

final class InstallResultRunnable
  implements Runnable
{
  final PackageInstallObserver holder;
  final int resultType;
  final String packageName;

  InstallResultRunnable(PackageInstallObserver holder, int resultType, String packageName)
  {
    this.holder = holder;
    this.resultType = resultType;
    this.packageName = packageName;
  }

  @Override
  public final void run()
  {
    // 1 is the install observer's success code
    if (this.resultType == 1)
    {
      // On the detail screen the status view shows the installed label. Elsewhere its text is
      // cleared, but only when a status view was set.
      if (this.holder.owner.context instanceof GameDetailActivity)
        this.holder.statusView.setText(Layouts.installed_status);
      else if (this.holder.statusView != null)
        this.holder.statusView.setText("");
      this.holder.onInstalled(this.packageName);
      // The toast text is the launch label followed by the success string, shown with duration 0.
      CustomToast.makeText(this.holder.owner.context,
          this.holder.launchLabel + this.holder.owner.context.getText(Layouts.install_success), 0).show();
    }
    else
    {
      this.holder.owner.broadcastInstallFailed(this.packageName);
      this.holder.owner.clearInstallState(this.holder.statusView);
      CustomToast.makeText(this.holder.owner.context,
          this.holder.launchLabel + this.holder.owner.context.getText(Layouts.install_failed), 0).show();
    }
    GameInstallHelper.installingPackage = null;
  }
}
