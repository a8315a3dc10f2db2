/*
 * Fetches the pre-installed game list through the DataLoader contract: load performs the request
 * and returns its LoadResult, and onResult consumes that result and then messages
 * ImplUtils.handler, whatever the outcome.
 */
package com.galdevik.tvmarket.control.mygame.utils;

import com.galdevik.tvmarket.app.ApiUrls;
import com.galdevik.tvmarket.control.mygame.loader.DataLoader;
import com.galdevik.tvmarket.control.mygame.loader.LoadResult;
import com.galdevik.tvmarket.control.mygame.update.GameUpdateApi;
import com.galdevik.tvmarket.control.mygame.update.HttpReqParams;
import com.galdevik.tvmarket.model.CacheStore;
import com.galdevik.tvmarket.model.entity.PreGameNetData;

/**
 * Loads the pre-installed game list from the server. On success the
 * comma-separated package names go to a {@link PreGameDownloadTask} and the
 * {@code isLoadPregameFromNet} flag is cleared.
 */
final class PreGameLoader implements DataLoader<PreGameNetData> {
    @Override
    public final LoadResult<PreGameNetData> load() {
        HttpReqParams builder = new HttpReqParams();
        // This request identifies the device by its server id, unlike fetchGameInfo, which uses
        // the unique device id.
        builder.setDeviceId(CacheStore.getInstance().getServerId());
        return GameUpdateApi.requestData(
            ApiUrls.installGameUrl,
            ApiUrls.installGameBackupUrl,
            ApiUrls.installGameSecondaryUrl,
            PreGameNetData.class,
            builder.toJsonParam()
        );
    }

    @Override
    public final void onResult(LoadResult<PreGameNetData> loadResult) {
        if (loadResult.getErrorCode() == 0) {
            if (loadResult.getData() != null) {
                PreGameNetData preGameNetData = loadResult.getData();
                if (preGameNetData.getData() != null) {
                    // Splitting "a.b,c.d" yields two package names; String.split drops trailing
                    // empty entries, so a trailing comma adds none.
                    final String[] packageNames = preGameNetData.getData().split(",");
                    new Thread(new PreGameDownloadTask(this, packageNames)).start();
                }
            }
            // The flag is cleared whenever the error code is 0, even if no data came back.
            ImplUtils.prefsEditor.putBoolean("isLoadPregameFromNet", false);
            ImplUtils.prefsEditor.commit();
        }
        // Sent on success and failure alike, so the handler learns that the load finished either
        // way.
        ImplUtils.handler.sendEmptyMessage(74565);
    }
}
