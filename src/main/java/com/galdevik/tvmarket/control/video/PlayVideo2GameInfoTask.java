/*
 * Background model task that looks up the stored game records for a key and updates the first one
 * with the given slot number.
 */
package com.galdevik.tvmarket.control.video;

import com.galdevik.tvmarket.entity.dao.GameInfo;
import com.galdevik.tvmarket.model.TaskResult;
import com.galdevik.tvmarket.model.DaoManager;
import com.galdevik.tvmarket.model.GameInfoUpdater;
import com.galdevik.tvmarket.model.ModelTaskBase2;

import java.util.List;

final class PlayVideo2GameInfoTask extends ModelTaskBase2<TaskResult> {
    final PlayVideoActivity2 activity;
    final String gameKey;
    final Integer slot;

    PlayVideo2GameInfoTask(PlayVideoActivity2 activity, String gameKey, Integer slot) {
        this.activity = activity;
        this.gameKey = gameKey;
        this.slot = slot;
    }

    @Override
    public final TaskResult start() {
        List<GameInfo> list = DaoManager.queryGameInfoList(activity.getApplicationContext(), this.gameKey);
        GameInfo info = null;
        // Only the first record is used; a null or empty list leaves every record unchanged.
        if (list != null && list.size() > 0) {
            info = list.get(0);
        }
        if (info != null) {
            // The slot is unboxed here, so a null slot throws NullPointerException whenever a
            // record was found.
            GameInfoUpdater.updateGameInfo(info, this.slot.intValue());
        }
        // The task always returns null, so the caller gets no result object.
        return null;
    }
}
