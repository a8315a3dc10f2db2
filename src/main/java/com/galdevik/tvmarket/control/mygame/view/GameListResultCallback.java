/*
 * On success, stores the result's list in the panel's games field and sends message 1 to the
 * panel's handler. On failure the same message is sent and games is left unchanged, so the handler
 * runs in both cases.
 */
package com.galdevik.tvmarket.control.mygame.view;

import android.os.Message;

import com.galdevik.tvmarket.entity.dao.GameInfo;
import com.galdevik.tvmarket.model.TaskResult;
import com.galdevik.tvmarket.model.ModelCallback;

import java.util.List;

final class GameListResultCallback extends ModelCallback<List<GameInfo>> {
	final GameDetailPanel container;
	
	GameListResultCallback(GameDetailPanel gameDetailPanel) {
		container = gameDetailPanel;
	}
	
	@Override
    public final void onResult(final TaskResult<List<GameInfo>> result) {
        if (result.getCode() == 0) {
        	container.games = result.getData();
        	Message message = container.handler.obtainMessage();
            message.what=1;
            container.handler.sendMessage(message);
        } else {
        	Message message=container.handler.obtainMessage();
            message.what=1;
            container.handler.sendMessage(message);
        }
    }
}
