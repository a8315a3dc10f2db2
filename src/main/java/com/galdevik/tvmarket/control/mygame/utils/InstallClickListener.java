package com.galdevik.tvmarket.control.mygame.utils;

import android.content.DialogInterface;
import android.widget.TextView;
import android.widget.Toast;

import com.galdevik.tvmarket.Layouts;
import com.galdevik.tvmarket.model.entity.MyGameInfo;
import com.galdevik.tvmarket.model.net.http.download.DownloadManager;
import com.galdevik.tvmarket.util.PackageHelper;
import com.galdevik.tvmarket.view.CustomToast;

/**
 * Handles the confirm button of the install prompt. For state 258 with the
 * package present it only shows a toast; for states 2 and 6 with the package
 * present it posts the install result; otherwise it runs an
 * {@link InstallRetryTask} on a new thread.
 */
final class InstallClickListener implements DialogInterface.OnClickListener {
    final int installFlags;
    final MyGameInfo info;
    final int state;
    final TextView statusView;
    final DownloadManager downloader;
    final GameInstallHelper owner;

    InstallClickListener(GameInstallHelper owner, int state, MyGameInfo gameInfo, int installFlags, TextView statusView, DownloadManager downloadManager) {
        this.owner = owner;
        this.state = state;
        this.info = gameInfo;
        this.installFlags = installFlags;
        this.statusView = statusView;
        this.downloader = downloadManager;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        try {
            // State 258 with the package already present only shows a toast.
            if (this.state == 258 && PackageHelper.getPackageInfo(this.owner.context, this.info.getPackageName()) != null) {
                CustomToast.makeText(this.owner.context, this.owner.context.getResources().getString(Layouts.alreadyInstalledToast), Toast.LENGTH_SHORT).show();
            } else if (((this.state & 0xff) == 2 || this.state == 6) && PackageHelper.getPackageInfo(this.owner.context, this.info.getPackageName()) != null) {
                this.owner.postInstall(this.owner.context, this.info.getPackageName(), this.info.getName(), this.installFlags, this.statusView);
            } else {
                // Otherwise the retry runs off the UI thread because it may do network or file
                // work.
                new Thread(new InstallRetryTask(this)).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
