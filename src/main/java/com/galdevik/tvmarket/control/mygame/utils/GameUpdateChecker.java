/*
 * Checks the server for newer versions of installed games and records the ones found. load()
 * builds a request from the device's server id and the installed package names and hands it, with
 * the primary, backup and secondary version URLs, to GameUpdateApi.requestGroup. deliver() then
 * compares each returned version code with the local one. For each newer version it marks the
 * package and records the update. It also stages the server version in ImplUtils.versionEditor,
 * and the staged values are committed once after the loop.
 */
package com.galdevik.tvmarket.control.mygame.utils;

import com.galdevik.tvmarket.app.ApiUrls;
import com.galdevik.tvmarket.control.mygame.loader.DataLoader;
import com.galdevik.tvmarket.control.mygame.loader.LoadResult;
import com.galdevik.tvmarket.control.mygame.update.GameUpdateApi;
import com.galdevik.tvmarket.control.mygame.update.HttpReqParams;
import java.util.List;
import com.galdevik.tvmarket.entity.dao.GameInfo;
import com.galdevik.tvmarket.model.CacheStore;

final class GameUpdateChecker
  implements DataLoader<List<GameInfo>>
{
  @Override
  public final LoadResult<List<GameInfo>> load()
  {
    HttpReqParams params = new HttpReqParams();
    String packageNames = ImplUtils.getPackageNames();
    params.setDeviceId(CacheStore.getInstance().getServerId());
    params.setPackageNames(packageNames);
    return GameUpdateApi.requestGroup(ApiUrls.gameVersionUrl, ApiUrls.gameVersionBackupUrl, ApiUrls.gameVersionSecondaryUrl, GameInfo.class, params.toJsonParam());
  }

  // Stores the server version code of every installed game that has a newer version
  @Override
  public final void deliver(LoadResult<List<GameInfo>> loadResult)
  {
    loadResult.getErrorCode();
    // Any nonzero error code or null data leaves stored versions untouched.
    if (loadResult.getErrorCode() == 0 && loadResult.getData() != null)
    {
      List<GameInfo> games = loadResult.getData();
      int size = games.size();
      // An empty list skips the commit and notifyVersionsChanged entirely.
      if (size != 0)
      {
        for (int i = 0; i < size; i++)
        {
          GameInfo info = games.get(i);
          // A null entry returns from deliver, so later entries are skipped and anything staged so
          // far is neither committed nor notified.
          if (info == null)
            return;
          String gameId = info.getGameId();
          String packageName = info.getPackageName();
          // Entries whose game id differs from the id ImplUtils holds for that package are
          // ignored.
          if (gameId.equals(ImplUtils.getGameId(packageName)))
          {
            int serverVersion = info.getVersionCode();
            int localVersion = ImplUtils.getStoredVersion(packageName);
            // A stored version of 0 falls back to the installed version; e.g. stored 0, installed
            // 5, server 7 marks the package updatable and stores 7 under the game id.
            if (localVersion == 0)
              localVersion = ImplUtils.getInstalledVersion(info.getPackageName());
            if (serverVersion > localVersion)
            {
              ImplUtils.markUpdatable(info.getPackageName());
              ImplUtils.recordUpdate(info.getGameId(), info.getPackageName());
              ImplUtils.versionEditor.putInt(info.getGameId(), serverVersion);
            }
          }
        }
        ImplUtils.versionEditor.commit();
        ImplUtils.notifyVersionsChanged();
      }
    }
  }
}
