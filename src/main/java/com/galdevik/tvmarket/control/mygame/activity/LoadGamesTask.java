/*
 * Loads every stored MyGameInfo row with autoIncrementId above 0 into the activity's gameList and
 * sorts it with the activity's comparator. It then posts a MyGameRefresher to the activity's
 * handler, so onGamesLoaded runs there on the sorted list.
 */
package com.galdevik.tvmarket.control.mygame.activity;

import com.galdevik.tvmarket.model.database.SyncDbFacade;
import com.galdevik.tvmarket.model.entity.MyGameInfo;

import java.util.Collections;

final class LoadGamesTask implements Runnable {
    final MyGameActivity activity;
    LoadGamesTask(MyGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.gameList = SyncDbFacade.queryList(MyGameInfo.class, " autoIncrementId>0");
        Collections.sort(activity.gameList, activity.comparator);
        activity.handler.post(new MyGameRefresher(this));
    }
}
