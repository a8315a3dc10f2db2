/*
 * Dialog button handler that, on any click, starts a LoadGameInfoTask for the stored game on a new
 * thread, keeping that work off the dialog's calling thread.
 */
package com.galdevik.tvmarket.control.mygame.utils;

import android.content.DialogInterface;

import com.galdevik.tvmarket.model.entity.MyGameInfo;

final class UninstallClickListener implements DialogInterface.OnClickListener {
    final MyGameInfo gameInfo;
    final GameInstallHelper owner;

    UninstallClickListener(GameInstallHelper owner, MyGameInfo gameInfo) {
        this.owner = owner;
        this.gameInfo = gameInfo;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        new Thread(new LoadGameInfoTask(this.owner, this.gameInfo)).start();
    }
}
