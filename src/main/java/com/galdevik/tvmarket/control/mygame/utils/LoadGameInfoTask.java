/*
 * Refreshes one saved game from the server and then starts its download. Message 151 with the game
 * id is sent before the fetch, and message 152 with the id is sent if the fetch returns null.
 * Otherwise the entry gets the download and icon URLs, state 0, the recorded new version code and
 * the local zip name. It then sends message 153 with the entry, saves it and starts the download
 * unless its download token equals AppConfig2.gridSpanCount.
 */
package com.galdevik.tvmarket.control.mygame.utils;

import android.os.Message;

import com.galdevik.tvmarket.app.AppConfig2;
import com.galdevik.tvmarket.control.mygame.activity.MyGameActivity;
import com.galdevik.tvmarket.entity.dao.GameInfo;
import com.galdevik.tvmarket.model.database.SyncDbFacade;
import com.galdevik.tvmarket.model.entity.MyGameInfo;

final class LoadGameInfoTask
  implements Runnable
{
  final GameInstallHelper owner;
  final MyGameInfo gameInfo;

  LoadGameInfoTask(GameInstallHelper owner, MyGameInfo gameInfo)
  {
    this.owner = owner;
    this.gameInfo = gameInfo;
  }

  @Override
  public final void run()
  {
    Message startMessage = this.owner.handler.obtainMessage(151, this.gameInfo.getGameId());
    this.owner.handler.sendMessage(startMessage);
    GameInfo serverInfo = this.owner.fetchGameInfo(this.gameInfo);
    if (serverInfo == null)
    {
      Message failMessage = this.owner.handler.obtainMessage(152, this.gameInfo.getGameId());
      this.owner.handler.sendMessage(failMessage);
    }
    else
    {
      this.gameInfo.setDownUrl(serverInfo.getFile());
      this.gameInfo.setIconUrl(serverInfo.getMinPhoto());
      this.gameInfo.setState(0);
      // The owner's prefs and editor fields are replaced here, so afterwards they point at the
      // "newVersionCode" file.
      this.owner.prefs = this.owner.context.getSharedPreferences("newVersionCode", 0);
      this.owner.prefsEditor = this.owner.prefs.edit();
      // Yields 0 when no newer version was recorded; the key is removed right after, so a later
      // run for the same game also reads 0.
      int versionCode = this.owner.prefs.getInt(this.gameInfo.getGameId(), 0);
      this.owner.prefsEditor.remove(this.gameInfo.getGameId()).commit();
      this.gameInfo.setVersionCode(versionCode);
      this.gameInfo.setLocalFilename(MyGameActivity.getZipName(serverInfo));
      // Message 153 is sent before the database update and download start.
      Message readyMessage = this.owner.handler.obtainMessage(153, this.gameInfo);
      this.owner.handler.sendMessage(readyMessage);
      SyncDbFacade.update(this.gameInfo);
      if (this.gameInfo.getDownToken() != AppConfig2.gridSpanCount)
        this.owner.startDownload(this.gameInfo);
    }
  }
}
