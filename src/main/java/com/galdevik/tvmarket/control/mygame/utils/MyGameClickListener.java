/*
 * Dialog button handler that resets a saved game to state 0 and writes that to the database. It
 * then asks the owning helper to start its download; the button index is ignored.
 */
package com.galdevik.tvmarket.control.mygame.utils;

import android.content.DialogInterface;

import com.galdevik.tvmarket.model.database.SyncDbFacade;
import com.galdevik.tvmarket.model.entity.MyGameInfo;

final class MyGameClickListener
  implements DialogInterface.OnClickListener
{
  final GameInstallHelper owner;
  final MyGameInfo myGameInfo;

  MyGameClickListener(GameInstallHelper owner, MyGameInfo myGameInfo)
  {
    this.owner = owner;
    this.myGameInfo = myGameInfo;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    this.myGameInfo.setState(0);
    SyncDbFacade.update(this.myGameInfo);
    this.owner.startDownload(this.myGameInfo);
  }
}
