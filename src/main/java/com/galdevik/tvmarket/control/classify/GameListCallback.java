/*
 * Receives the result of a game-list load for ClassifyController. It copies the games into the
 * presenter's shared list and posts a message to the presenter's handler to report that loading
 * finished. Whatever the outcome, exactly one message is sent, with what set to 1 and obj set to 1
 * for a refresh or 0 otherwise.
 */
package com.galdevik.tvmarket.control.classify;

import android.os.Message;

import com.galdevik.tvmarket.entity.dao.GameInfo;
import com.galdevik.tvmarket.model.TaskResult;
import com.galdevik.tvmarket.model.ModelCallback;

import java.util.List;

final class GameListCallback extends ModelCallback<List<GameInfo>> {
    final ClassifyController presenter;
    final boolean isRefresh;

    GameListCallback(ClassifyController presenter, boolean isRefresh) {
        this.presenter = presenter;
        this.isRefresh = isRefresh;
    }

    @Override // com.galdevik.tvmarket.model.ModelCallback
    public final void onResult(TaskResult<List<GameInfo>> result) {
        int code = result.getCode();
        this.presenter.logger.debug("taskResult code:" + code);
        // A code of 0 is the only case that can update the list; any other code leaves the
        // presenter's games as they were.
        if (code == 0) {
            List<GameInfo> games = result.getData();
            if (games != null && !games.isEmpty()) {
                this.presenter.logger.debug(games.toString());
                // The list is cleared before it is filled, so it holds exactly this result rather
                // than adding to older entries.
                this.presenter.games.clear();
                this.presenter.games.addAll(games);
                Message msg = Message.obtain();
                if (this.isRefresh) {
                    msg.obj = 1;
                } else {
                    msg.obj = 0;
                }
                msg.what = 1;
                this.presenter.handler.sendMessage(msg);
                return;
            }
            // A null or empty result also leaves the previous games in place. The handler is still
            // notified, so the UI can finish its loading state.
            Message msg = Message.obtain();
            if (this.isRefresh) {
                msg.obj = 1;
            } else {
                msg.obj = 0;
            }
            msg.what = 1;
            this.presenter.handler.sendMessage(msg);
            return;
        }
        Message msg = Message.obtain();
        if (this.isRefresh) {
            msg.obj = 1;
        } else {
            msg.obj = 0;
        }
        msg.what = 1;
        this.presenter.handler.sendMessage(msg);
    }

    @Override // com.galdevik.tvmarket.model.ModelCallback
    public final void onMessage(String message, boolean z) {
    }
}
