/*
 * Handles the game-list messages posted by the detail callback. What 0 carries a list whose first
 * game becomes the activity's current game and fills its detail view. Other codes are ignored.
 */
package com.galdevik.tvmarket.control.mygame.activity;

import android.os.Handler;
import android.os.Message;

import com.galdevik.tvmarket.entity.dao.GameInfo;

import java.util.List;

final class GameDetailHandler extends Handler {
    GameDetailHandler(GameDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                List list = (List) message.obj;
                // A null or empty list leaves the current game and view unchanged.
                if (list != null && list.size() > 0) {
                    this.activity.gameInfo = (GameInfo) list.get(0);
                    this.activity.detailView.setGameInfo((GameInfo) list.get(0));
                }
                break;
            default:
                break;
        }

    }

    final GameDetailActivity activity;
}
