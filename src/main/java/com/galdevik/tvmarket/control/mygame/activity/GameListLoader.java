/*
 * Reloads the my-games list from the database, sorts it with the activity's comparator and redraws
 * the current page.
 */
package com.galdevik.tvmarket.control.mygame.activity;

import com.galdevik.tvmarket.control.mygame.receiver.BReceiver;
import com.galdevik.tvmarket.model.database.SyncDbFacade;
import com.galdevik.tvmarket.model.entity.MyGameInfo;

import java.util.Collections;

final class GameListLoader implements Runnable {
    GameListLoader(MyGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Clearing empties the old list object for anything still holding it, before the field is
        // replaced by all rows whose autoIncrementId is above 0.
        this.activity.gameList.clear();
        this.activity.gameList = SyncDbFacade.queryList(MyGameInfo.class, " autoIncrementId>0");
        Collections.sort(this.activity.gameList, this.activity.comparator);
        this.activity.refreshPage();
        // The receiver's storage path is cleared only after the reload and redraw have finished.
        BReceiver.storagePath = null;
    }

    final MyGameActivity activity;
}
