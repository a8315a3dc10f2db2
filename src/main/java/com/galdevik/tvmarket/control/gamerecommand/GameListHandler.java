/*
 * Turns message 0 into a UI refresh: it shows the activity's first game and hands the whole
 * gameInfos list to gameListView, starting at index 0.
 */
package com.galdevik.tvmarket.control.gamerecommand;

import android.os.Handler;
import android.os.Message;

/**
 * 处理游戏列表数据的Handler
 */
final class GameListHandler extends Handler {

    final NewGameRecommandActivity activity;

    GameListHandler(NewGameRecommandActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // get(0) relies on the sender filling gameInfos before it posts message 0.
                activity.showGameInfo(activity.gameInfos.get(0));
                activity.gameListView.setGames(activity.gameInfos, 0);
                break;

            default:
                break;
        }
    }

}
